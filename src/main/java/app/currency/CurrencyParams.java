/*
 * Builds currency settings from the JSON list stored under "server_currency_ids", collecting each
 * entry's currency_id and a self-managed flag. All the work happens in the constructor, and
 * without a context or the stored key the field defaults remain.
 */
package app.currency;

import android.content.Context;

import util.Assert;
import prefs.SharedPrefs;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CurrencyParams {
    public Context context;
    public boolean selfManaged = false;
    public int selectedIndex = -1;
    public ArrayList currencyIds = new ArrayList();

    public CurrencyParams(Context context) {
        new HashMap();
        new HashMap();
        if (context != null && this.context == null) {
            this.context = context;
        }
        if (this.context != null) {
            new SharedPrefs(this.context);
            if (SharedPrefs.contains("server_currency_ids")) {
                String string = SharedPrefs.prefs.getString("server_currency_ids", "[]");
                ArrayList arrayList = new ArrayList();
                try {
                    JSONArray jSONArray = new JSONArray(string);
                    int i = 0;
                    while (i < jSONArray.length()) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        String optString = jSONObject.optString("currency_id");
                        // The flag is overwritten on every entry, so it reflects only the last
                        // one: for
                        // [{"currency_id":"a","currency_type":"self_managed"},{"currency_id":"b"}]
                        // it ends false, because optString returns "" for b.
                        this.selfManaged = jSONObject.optString("currency_type").equals("self_managed");
                        arrayList.add(optString);
                        i++;
                    }
                } catch (JSONException unused) {
                    // Ids read before the failing entry stay in the list and are still applied
                    // below.
                    Assert.log("CurrencyParams", "Failed to parse currency id list");
                }
                // An empty result keeps the default empty list instead of replacing it.
                if (!arrayList.isEmpty()) {
                    this.currencyIds = arrayList;
                }
            }
        }
    }
}
