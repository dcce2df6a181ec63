/*
 * Keeps bus line data for the UI in state flows, and stores favorite lines, viewed lines and a
 * first-run flag in AppPreferences. Storage reads and writes run synchronously on the calling
 * thread. Each network method builds a parameter map, launches a coroutine and parses the string
 * response. On code 200 it replaces one flow value; otherwise it shows the server message. Failed
 * requests are swallowed by an empty catch, so the flows keep their previous values.
 */
package app.busline

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.busdata.parseBusLineDetailResponse
import app.busdata.BusLineDetailResponse
import app.busdata.BusLineDirectionBean
import app.busdata.parseBusLineDirectionResponse
import app.busdata.BusStationBean
import app.busdata.CityListBean
import app.busdata.CollectionLineBean
import app.busdata.parseApiResponse
import app.busdata.parseCityBean
import app.busdata.parseCollectionLineList
import app.busdata.toJsonObject
import com.google.gson.Gson
import base.BaseViewModel
import network.BusApiClient
import toast.ToastLogger
import http.BusApiGet
import settings.AppPreferences
import org.json.JSONArray
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

//目的: 封装本地查询和 API 请求，结果通过 StateFlow 暴露
class BusLineViewModel(
    application: Application
) : BaseViewModel(application) {

    /**
     * Null means no city list has arrived yet, as distinct from an empty list sent by the server.
     */
    val citiesFlow = MutableStateFlow<List<CityListBean>?>(null)
    /**
     * Starts empty and stays empty until loadGcl succeeds.
     */
    var searchList = mutableListOf<CityListBean>()

    val nearbyFlow = MutableStateFlow<List<BusStationBean>>(emptyList())
    /**
     * A copy of the nearby stations, refreshed by fetchNearby and cleared by resetNearby.
     */
    var nearbyList = mutableListOf<BusStationBean>()

    /**
     * Stays null until the first successful searchLines response.
     */
    val lineListFlow = MutableStateFlow<List<BusLineDirectionBean>?>(null)

    //需要详情内页结构的实体类
    val detailFlow = MutableStateFlow<BusLineDetailResponse?>(null)

    // --- Preference keys ---
    private val collectionKey = "collection_bus_line"
    private val historyKey = "hostory_bus_line"
    private val noviceKey = "bus_novice"

    // --- 本地存储读取（纯同步）---
    fun getCollectionJson(): String =
        AppPreferences.getInstance().getString(collectionKey, "")

    fun getHistoryJson(): String =
        AppPreferences.getInstance().getString(historyKey, "")

    /**
     * Returns true until dismissNovice has stored false under the same key.
     */
    fun isNoviceShown(): Boolean =
        AppPreferences.getInstance().getBoolean(noviceKey, true)

    /**
     * An empty stored string yields null rather than an empty list, and so does a null from the
     * parser; getHistory follows the same rules for the history key.
     */
    fun getCollection(): List<CollectionLineBean>? {
        val json = getCollectionJson()
        if (json.isEmpty()) return null
        return parseCollectionLineList(json)?.list
    }

    fun getHistory(): List<CollectionLineBean>? {
        val json = getHistoryJson()
        if (json.isEmpty()) return null
        return parseCollectionLineList(json)?.list
    }

    // --- 本地存储写入（纯同步）---
    fun removeCollection(lcode: String) {
        // For stored lines with lcodes A, B and C, removing B finds index 1 and writes back A and
        // C. Only the first match is removed. If no line matches, indexOfFirst gives -1, removeAt
        // throws, and the catch leaves storage unchanged.
        val list = getCollection()?.toMutableList() ?: mutableListOf()
        try {
            val index = list.indexOfFirst { it.lcode == lcode }
            list.removeAt(index)
            val json = Gson().toJson(list)
            AppPreferences.getInstance().putString(collectionKey, json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Appends to the stored array without checking for an existing lcode, so saving the same line
     * twice keeps two entries. saveToHistory does the same for the history key.
     */
    fun saveToCollection(ecity: String, lcode: String, lname: String, start: String, end: String) {
        val json = getCollectionJson()
        val array = if (json.isEmpty()) JSONArray() else JSONArray(json)
        array.put(CollectionLineBean(ecity, lcode, lname, start, end).toJsonObject())
        AppPreferences.getInstance().putString(collectionKey, array.toString())
    }

    fun saveToHistory(ecity: String, lcode: String, lname: String, start: String, end: String) {
        val json = getHistoryJson()
        val array = if (json.isEmpty()) JSONArray() else JSONArray(json)
        array.put(CollectionLineBean(ecity, lcode, lname, start, end).toJsonObject())
        AppPreferences.getInstance().putString(historyKey, array.toString())
    }

    // --- 网络操作 ---
    fun searchLines(ecity: String, keyword: String) {
        // Always asks for the first page of ten results, and each response replaces lineListFlow
        // rather than adding to it.
        val hashMap = linkedMapOf<String, Any>().apply {
            put("ecity", ecity)
            put("keyword", keyword)
            put("page", 1)
            put("page_num", 10)
        }
        // The process lifecycle scope outlives this view model, so the request still completes and
        // writes the flow after the screen is gone.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            BusApiClient.toFlow<String>(BusApiClient.createRequest("pure/bus/new/bli",hashMap))
                .catch { }
                .collect {
                    val data = parseBusLineDirectionResponse(it)
                    if (200 == data.code) {
                        lineListFlow.value = data.data
                    } else {
                        ToastLogger.show(data.msg)
                    }
                }
        }
    }

    fun loadGcl() {
        // Unlike the other requests, this one runs in viewModelScope and is cancelled when the
        // view model is cleared.
        viewModelScope.launch {
            val url = "https://bus-api.example:1446/pure/bus/new/gcl"
            val get = BusApiGet.create(url)
            BusApiClient.toFlow<String>(get)
                .catch { }
                .collect {
                    val data = parseCityBean(it)
                    if (data?.code == 200) {
                        citiesFlow.value = data.data
                        // searchList is a separate mutable copy, so editing it does not change
                        // what citiesFlow emits.
                        searchList = citiesFlow.value?.toMutableList() ?: mutableListOf()
                    } else {
                        ToastLogger.show(data?.msg)
                    }
                }
        }
    }

    fun fetchNearby(ecity: String, lat: Double, lon: Double, page: Int, pageNum: Int) {
        val hashMap = linkedMapOf<String, Any>().apply {
            put("ecity", ecity)
            put("lat", lat)
            put("lon", lon)
            put("page", page)
            put("page_num", pageNum)
        }
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            BusApiClient.toFlow<String>(BusApiClient.createRequest("pure/bus/new/nbs",hashMap))
                .catch { }
                .collect {
                    val content = parseApiResponse(it)
                    if (content.code == 200) {
                        // Each page replaces the current station list, so after a request for page
                        // 2 the flow holds only page 2's stations.
                        nearbyFlow.value = content.data
                        nearbyList = nearbyFlow.value.toMutableList()
                    } else {
                        ToastLogger.show(content.msg)
                    }
                }
        }
    }

    fun fetchLineDetail(ecity: String, lcode: String, direction: Int) {
        val hashMap = linkedMapOf<String, Any>().apply {
            put("ecity", ecity)
            put("lcode", lcode)
            put("direction", direction)
        }
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            BusApiClient.toFlow<String>(BusApiClient.createRequest("pure/bus/new/bld",hashMap))
                .catch { }
                .collect { response ->
                    val detail = parseBusLineDetailResponse(response)
                    // Any code other than 200 leaves detailFlow at its last value and only shows
                    // the message.
                    if (200 == detail.code) {
                        detailFlow.value =detail
                    } else {
                        ToastLogger.show(detail.msg)
                    }
                }
        }
    }

    /** Forgets the nearby stations and loads the city list, whose arrival resolves the city and loads them anew. */
    fun resetNearby() {
        // loadGcl itself only refreshes citiesFlow and searchList, so nearbyFlow stays empty until
        // fetchNearby runs again.
        nearbyList = mutableListOf()
        nearbyFlow.value = emptyList()
        loadGcl()
    }

    // --- 便捷方法 ---
    fun dismissNovice() {
        AppPreferences.getInstance().putBoolean(noviceKey, false)
    }
}
