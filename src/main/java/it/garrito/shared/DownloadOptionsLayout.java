/*
 * A self-inflating overlay shown over content while data loads, offering a progress indicator, a
 * connection error with a retry button, or an empty message. Every shortcut setter only sets a
 * text or listener and then calls setDolState, which alone decides which child groups are visible.
 * Error and empty texts can come from XML attributes and can be replaced per call.
 */
package it.garrito.shared;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import it.garrito.app.R;

/**
 * This layout is used to display the downloading options layout
 */
public class DownloadOptionsLayout extends RelativeLayout {

    /**
     * this enumerator define the different visibility state of the
     * download option layout, in particular:
     * <p>
     * {@link #DOWNLOADING}: show the progress bar, while downloading
     * {@link #DOWNLOAD_OVERLAY}: show the progress bar over a semi-transparent layout
     * {@link #LOADED} : download complete, and data loaded
     * {@link #ERROR}: some error occurred during download
     * {@link #EMPTY}: there are no items to show
     */
    public enum State {
        DOWNLOADING,
        DOWNLOAD_OVERLAY,
        LOADED,
        ERROR,
        EMPTY
    }

    private LinearLayout lltConnectionError;
    private ProgressBar prbLoading;
    private FrameLayout frlLoading;
    private LinearLayout lltEmpty;
    private RelativeLayout rltDownloadLayout;
    private Button btnRetry;
    private TextView txvErrorText;
    private TextView txvEmptyText;
    /**
     * Kept from the constructor and used by both init methods to inflate the layout and read
     * styled attributes.
     */
    final Context context;

    /**
     * Inflates the children first, because the attribute texts are written into views found there.
     */
    private void init(AttributeSet attrs) {
        init();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DownloadOptionsLayout);
        // Index 1 is read as the error text and index 0 as the empty text, so both depend on the
        // attribute order declared in the DownloadOptionsLayout styleable.
        String txtError  = a.getString(1);
        String txtEmpty  = a.getString(0);
        if (txtError != null) {
            txvErrorText.setText(txtError);
        }
        if (txtEmpty != null) {
            txvEmptyText.setText(txtEmpty);
        }
        // The TypedArray must be recycled once read, and a null attribute leaves the layout's
        // default text in place.
        a.recycle();
    }

    private void init() {
        // With a non-null root, inflate attaches the layout to this view and returns the root, so
        // rltDownloadLayout is this view itself and hiding it hides the whole component.
        rltDownloadLayout = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.download_layout, this);
        prbLoading = rltDownloadLayout.findViewById(R.id.prb_loading);
        frlLoading = rltDownloadLayout.findViewById(R.id.frl_loading);
        // The progress views start invisible, and until a state is set the error and empty groups
        // show whatever the layout file gives them.
        frlLoading.setVisibility(View.INVISIBLE);
        prbLoading.setVisibility(View.INVISIBLE);

        lltConnectionError = rltDownloadLayout.findViewById(R.id.llt_connection_error);
        btnRetry = rltDownloadLayout.findViewById(R.id.btn_retry);
        txvErrorText = rltDownloadLayout.findViewById(R.id.txv_error_text);
        lltEmpty = rltDownloadLayout.findViewById(R.id.llt_empty);
        txvEmptyText = rltDownloadLayout.findViewById(R.id.txv_empty_text);
    }

    /**
     * The code-only constructor reads no attributes, so the layout file's default texts stay.
     */
    public DownloadOptionsLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public DownloadOptionsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public DownloadOptionsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }

    public DownloadOptionsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init(attrs);
    }

    public void setDownloading() {
        setDolState(State.DOWNLOADING);
    }

    public void setError() {
        setDolState(State.ERROR);
    }

    public void setLoaded() {
        setDolState(State.LOADED);
    }

    /**
     * True shows the full-opacity spinner, while false hides the whole layout.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            setDownloading();
        } else {
            setLoaded();
        }
    }

    public void setEmpty() {
        setDolState(State.EMPTY);
    }

    /**
     * The given text replaces any XML empty text for later setEmpty() calls as well, because the
     * view keeps it.
     */
    public void setEmpty(String errorText) {
        setDolState(State.EMPTY);
        txvEmptyText.setText(errorText);
    }

    public void setEmpty(int errorRes) {
        setDolState(State.EMPTY);
        txvEmptyText.setText(errorRes);
    }

    /**
     * For example, setDolState(ERROR) makes the layout visible at full opacity with only the error
     * group shown. LOADED hides the whole view and, having no case, leaves the children as they
     * were, so each other case sets all four groups.
     */
    public void setDolState(State state) {
        int visibility = View.VISIBLE;
        if (state == State.LOADED) {
            visibility = View.GONE;
        }
        rltDownloadLayout.setVisibility(visibility);

        switch (state) {
            case DOWNLOADING:
                rltDownloadLayout.setAlpha(1);
                lltConnectionError.setVisibility(View.GONE);
                prbLoading.setVisibility(View.VISIBLE);
                frlLoading.setVisibility(View.VISIBLE);
                lltEmpty.setVisibility(View.GONE);
                break;
            case DOWNLOAD_OVERLAY:
                // Half opacity applies to the whole layout, including the spinner, so the content
                // beneath shows through.
                rltDownloadLayout.setAlpha(.5f);
                lltConnectionError.setVisibility(View.GONE);
                prbLoading.setVisibility(View.VISIBLE);
                frlLoading.setVisibility(View.VISIBLE);
                lltEmpty.setVisibility(View.GONE);
                break;
            case ERROR:
                rltDownloadLayout.setAlpha(1);
                lltConnectionError.setVisibility(View.VISIBLE);
                prbLoading.setVisibility(View.GONE);
                frlLoading.setVisibility(View.GONE);
                lltEmpty.setVisibility(View.GONE);
                break;
            case EMPTY:
                rltDownloadLayout.setAlpha(1);
                prbLoading.setVisibility(View.GONE);
                frlLoading.setVisibility(View.GONE);
                lltConnectionError.setVisibility(View.GONE);
                lltEmpty.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        btnRetry.setOnClickListener(listener);
    }

    /**
     * The text is set before the state switch, so the error group becomes visible already holding
     * the new text.
     */
    public void setError(int errorRes) {
        txvErrorText.setText(errorRes);
        setError();
    }

    public void setError(String errorText) {
        txvErrorText.setText(errorText);
        setError();
    }

    public void setError(String errorText, OnClickListener listener) {
        setOnRetryClickListener(listener);
        setError(errorText);
    }

    /**
     * The retry label persists for later error calls that do not pass one.
     */
    public void setError(String errorText, String retryText, OnClickListener listener) {
        setOnRetryClickListener(listener);
        btnRetry.setText(retryText);
        setError(errorText);
    }

    public void setError(int errorRes, OnClickListener listener) {
        setOnRetryClickListener(listener);
        setError(errorRes);
    }

    public void setLoadingWithOverlay() {
        setDolState(State.DOWNLOAD_OVERLAY);
    }
}
