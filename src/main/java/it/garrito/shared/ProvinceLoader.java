/*
 * Reads a JSON asset listing regions, each with its provinces, flattens all provinces into one
 * list sorted by name, and passes it to a listener. The asset is opened on the calling thread and
 * parsed in an AsyncTask whose onPostExecute calls the listener on the main thread. The listener
 * gets null if the asset cannot be opened, read or parsed.
 */
package it.garrito.shared;

import android.content.Context;
import android.os.AsyncTask;

import it.garrito.app.R;
import it.garrito.pay.model.PayProvinceModel;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okio.Okio;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asynchronous loader and parser for the province-regions list.
 */
public class ProvinceLoader {
  public interface LoadProvinceListener {
    void onLoadProvinceCompleted(List<PayProvinceModel> provinceList);
  }

  public static void loadProvincesFromAsset(Context context, LoadProvinceListener listener) {
    InputStream inputStream;
    try {
      inputStream = context.getAssets().open(context.getString(R.string.provinces_json_name));
      AsyncTask<Void, Void, List<PayProvinceModel>> task = new ProvinceLoaderTask(listener, inputStream);
      task.execute();
    } catch (IOException e) {
      e.printStackTrace();
      // This failure reaches the listener synchronously, before loadProvincesFromAsset returns,
      // unlike the asynchronous success path.
      listener.onLoadProvinceCompleted(null);
    }
  }

  /**
   * Task that parses and reorders the province-regions list in a List object.
   */
  private static class ProvinceLoaderTask extends AsyncTask<Void, Void, List<PayProvinceModel>> {
    private final LoadProvinceListener listener;
    private final InputStream inputStream;

    ProvinceLoaderTask(LoadProvinceListener listener, InputStream inputStream) {
      this.listener = listener;
      this.inputStream = inputStream;
    }

    @Override
    protected List<PayProvinceModel> doInBackground(Void... voids) {
      List<PayProvinceModel> provinceList = new ArrayList<>();
      try {
        String provincesJson = getStringByAsset();
        if (null == provincesJson) {
          return null;
        }
        JSONObject jsonObject = new JSONObject(provincesJson);
        // A missing "regioni" or "province" array throws JSONException, which turns the whole
        // result into null.
        JSONArray regioniJSON = jsonObject.getJSONArray("regioni");

        for (int i = 0; i < regioniJSON.length(); i++) {
          JSONObject regionJSON = regioniJSON.optJSONObject(i);
          JSONArray provinceJSONArray = regionJSON.getJSONArray("province");
          for (int k = 0; k < provinceJSONArray.length(); k++) {
            JSONObject provinceJSON = provinceJSONArray.getJSONObject(k);
            PayProvinceModel province = new PayProvinceModel();
            // optString yields an empty string for a missing field, so such provinces still enter
            // the list and sort first.
            province.setName(provinceJSON.optString("nome"));
            province.setCode(provinceJSON.optString("code"));
            provinceList.add(province);
          }
        }

      } catch (JSONException e) {
        e.printStackTrace();
        return null;
      }
      // Sort by province name...
      Collections.sort(provinceList, (province1, province2) -> province1.getName().compareTo(province2.getName()));
      return provinceList;
    }

    @Override
    protected void onPostExecute(List<PayProvinceModel> provinceList) {
      listener.onLoadProvinceCompleted(provinceList);
    }

    private String getStringByAsset() {
      if (null == inputStream) {
        return null;
      }

      final okio.Source source = Okio.source(inputStream);
      // Closing the buffered source also closes the wrapped asset stream.
      try (final okio.BufferedSource buffer = Okio.buffer(source)) {
        final okio.ByteString byteString = buffer.readByteString();

        // The whole asset is read into memory and decoded as UTF-8.
        return byteString.string(StandardCharsets.UTF_8);
      } catch (IOException e) {
        e.printStackTrace();
        return null;
      }
    }
  }
}
