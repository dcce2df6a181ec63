/*
 * Keeps a list of recently searched city names as a JSON array string in app preferences, under a
 * single key. addHistory and removeHistory each reload the stored string, change the array, and
 * write it back whole, so each call sees the previous call's result. getHistory reads the same
 * string and turns it into CityRecord objects. hotCities is a separate fixed list and is not
 * stored.
 */
package app.ad.json

import android.app.Application
import base.BaseViewModel
import settings.AppPreferences
import app.strings.StringLookup
import org.json.JSONArray
import app.ad.json.CityName as CityRecord
import json.parseList
import json.toJson

class CityHistoryViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Fixed list of 23 entries, each built from two StringLookup values; nothing in this class
     * reads or changes it.
     */
    var hotCities: ArrayList<Subway> = arrayListOf(
        Subway(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        Subway(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        Subway(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        Subway(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        Subway(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        Subway(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        Subway(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        Subway(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        Subway(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        Subway(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        Subway(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        Subway(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        Subway(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        Subway(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        Subway(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        Subway(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        Subway(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        Subway(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        Subway(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        Subway(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        Subway(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        Subway(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        Subway(StringLookup.lookup("", ""), StringLookup.lookup("", ""))
    )

    /**
     * Preference key shared by every history read and write below.
     */
    val historyKey = StringLookup.lookup("", "")

    /**
     * Returns an empty string when nothing is stored, which the callers treat as an empty history.
     */
    fun loadHistoryJson(): String {
        return AppPreferences.getInstance().getString(historyKey, "")
    }

    /**
     * Appends at the end with no duplicate check, so the newest entry has the highest index. If
     * the stored text is not valid JSON, the JSONArray constructor throws and nothing is written.
     */
    fun addHistory(cityName: String) {
        val newCity = CityRecord(cityName).toJson()
        val historyJson: CharSequence? = loadHistoryJson()
        var jsonArray = if (historyJson.isNullOrEmpty()) {
            JSONArray()
        } else {
            JSONArray(loadHistoryJson())
        }
        jsonArray = jsonArray.put(newCity)
        AppPreferences.getInstance().putString(historyKey, jsonArray.toString())
    }

    /**
     * Removes the entry at index pot; an out-of-range index removes nothing. Parse failures are
     * caught and only logged, so the stored value stays as it was.
     */
    fun removeHistory(pot: Int) {
        try {
            val historyJson: CharSequence? = loadHistoryJson()
            val jsonArray: JSONArray = if (historyJson.isNullOrEmpty()) {
                JSONArray()
            } else {
                JSONArray(loadHistoryJson())
            }
            jsonArray.remove(pot)
            AppPreferences.getInstance().putString(historyKey, jsonArray.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null when parseList yields null; otherwise returns its items.
     */
    fun getHistory(): List<CityRecord>? {
        return parseList(loadHistoryJson())?.items
    }
}
