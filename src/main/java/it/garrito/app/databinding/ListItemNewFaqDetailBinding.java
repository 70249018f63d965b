/*
 * Binds the list_item_new_faq_detail layout, a CardView holding a question text, an arrow image
 * and an ExpandableLayout with an AppCompatTextView for the answer, to typed fields. The inflate
 * overloads create the view tree and pass its root to bind. bind looks up the four children in
 * order and throws for the first one it cannot find. Some IDs are the same as those in the
 * list_item_new_faq binding, but each lookup searches only under the root it is given, so the two
 * layouts do not conflict.
 */
package it.garrito.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.garrito.app.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ListItemNewFaqDetailBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ExpandableLayout expandableFaqResponse;

  @NonNull
  public final ImageView imvArrowDown;

  @NonNull
  public final TextView txvFaqDetail;

  /**
   * Typed as AppCompatTextView, narrower than TextView, so the view in the layout must be of that
   * class or a subclass.
   */
  @NonNull
  public final AppCompatTextView txvFaqDetailResponse;

  /**
   * Private; the only way to get an instance is through bind.
   */
  private ListItemNewFaqDetailBinding(@NonNull CardView rootView,
      @NonNull ExpandableLayout expandableFaqResponse, @NonNull ImageView imvArrowDown,
      @NonNull TextView txvFaqDetail, @NonNull AppCompatTextView txvFaqDetailResponse) {
    this.rootView = rootView;
    this.expandableFaqResponse = expandableFaqResponse;
    this.imvArrowDown = imvArrowDown;
    this.txvFaqDetail = txvFaqDetail;
    this.txvFaqDetailResponse = txvFaqDetailResponse;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNewFaqDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNewFaqDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then attaches manually when asked, so a null parent works
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.list_item_new_faq_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNewFaqDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // The labeled block lets every failed lookup jump to the shared throw below, with id holding
    // the ID of the missing child.
    missingId: {
      id = R.id.expandable_faq_response;
      ExpandableLayout expandableFaqResponse = ViewBindings.findChildViewById(rootView, id);
      if (expandableFaqResponse == null) {
        break missingId;
      }

      id = R.id.imv_arrow_down;
      ImageView imvArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (imvArrowDown == null) {
        break missingId;
      }

      id = R.id.txv_faq_detail;
      TextView txvFaqDetail = ViewBindings.findChildViewById(rootView, id);
      if (txvFaqDetail == null) {
        break missingId;
      }

      id = R.id.txv_faq_detail_response;
      // findChildViewById is generic, so the result is cast to the declared type when it is
      // assigned; a view of another class under this ID fails here with a ClassCastException, not
      // with the missing-view exception.
      AppCompatTextView txvFaqDetailResponse = ViewBindings.findChildViewById(rootView, id);
      if (txvFaqDetailResponse == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws.
      return new ListItemNewFaqDetailBinding((CardView) rootView, expandableFaqResponse,
          imvArrowDown, txvFaqDetail, txvFaqDetailResponse);
    }
    // Resolves the ID that was tried last into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
