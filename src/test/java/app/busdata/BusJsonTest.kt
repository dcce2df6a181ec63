/*
 * Feeds hand-written bodies to the bus JSON parsers and checks which fields they fill and what
 * defaults a partial or empty object gets. It also pins down which parsers return null on bad
 * input and which return a default object. The round-trip tests serialise each bean with its own
 * writer, parse the output back and expect an equal data class.
 */
package app.busdata

import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BusJsonTest {

    /**
     * One line object is reused both as a search result entry and inside a station's
     * bus_line_list.
     */
    private val line = """{"lid":300,"lcode":"010-300","lname":"300路内环","piao":"2元","kind":"普通",
        "gjgs":"公交一公司","note":"","stop":44,"time":"05:00-23:00","start":"十里河","end":"十里河","direction":1}"""

    @Test
    fun lineSearchAnswer() {
        val res = parseBusLineDirectionResponse("""{"code":200,"msg":"ok","data":[$line,{}]}""")
        assertEquals(200, res.code)
        assertEquals(2, res.data.size)
        with(res.data[0]) {
            assertEquals("010-300" to "300路内环", lcode to lname)
            assertEquals(44, stop)
            assertEquals(1, direction)
        }
        // An empty entry still takes a slot, as an all-default line.
        assertEquals(BusLineDirectionBean(), res.data[1])
    }

    @Test
    fun cityListAnswer() {
        val res = parseCityBean("""{"code":200,"msg":"ok","data":[
            {"initial":"B","ecity":"beijing","city":"北京","province":"北京","sh":0,"zx":1}]}""")!!
        assertEquals(listOf(CityListBean("B", "beijing", "北京", "北京", 0, 1)), res.data)
        // A 500 answer with no data still gives a bean, with data left null, not a null result.
        assertNull(parseCityBean("""{"code":500,"msg":"busy"}""")!!.data)
    }

    @Test
    fun nearbyStationsAnswer() {
        val res = parseApiResponse("""{"code":200,"msg":"ok","data":[{"scode":"S01","sname":"国贸",
            "lat":39.9087,"lon":116.4603,"distance":120.5,"bus_line_list":[$line]},{"scode":"S02"}]}""")
        assertEquals(2, res.data.size)
        val station = res.data[0]
        assertEquals("国贸", station.sname)
        assertEquals(39.9087, station.lat, 0.0)
        assertEquals("300路内环", station.bus_line_list.single().lname)
        // A station that has only scode gets an empty line list, and its lat defaults to NaN
        // rather than 0.
        assertTrue(res.data[1].bus_line_list.isEmpty())
        assertTrue(res.data[1].lat.isNaN())
        // A body that is not JSON gives the default answer, whose code is not 200.
        assertEquals(BusStationResponse(), parseApiResponse("<html>502</html>"))
    }

    @Test
    fun lineDetailAnswerMarksStopsWithBuses() {
        val res = parseBusLineDetailResponse("""{"code":200,"msg":"ok","data":{"lid":300,"lcode":"010-300",
            "lname":"300路内环","stop":3,"time":"05:00-23:00","list":[{"scode":"A","sname":"十里河","isShowBus":false},
            {"scode":"B","sname":"潘家园","isShowBus":true},{"scode":"C","sname":"劲松"}]}}""")
        assertEquals(200, res.code)
        assertEquals(listOf("十里河", "潘家园", "劲松"), res.data.list.map { it.sname })
        // An entry with no isShowBus reads as false. buses stays empty when the data has no such
        // key.
        assertEquals(listOf(false, true, false), res.data.list.map { it.isShowBus })
        assertTrue(res.data.buses.isEmpty())
    }

    @Test
    fun stopSearchAnswerKeepsItsLines() {
        // This parser takes a different shape: status, info and count arrive as strings, and count
        // stays the string "1".
        val res = parseNearbyBusStations("""{"status":"1","info":"OK","infocode":"10000","count":"1","busstops":[
            {"id":"BV1","name":"国贸","adcode":"110105","citycode":"010","location":"116.46,39.90",
            "buslines":[{"id":"L1","location":"116.46,39.90","name":"1路","start_stop":"老山","end_stop":"四惠"}]}]}""")!!
        assertEquals("1", res.count)
        assertEquals(BusLinesBean("L1", "116.46,39.90", "1路", "老山", "四惠"), res.busStops!!.single().buslines!!.single())
    }

    @Test
    fun roundTrips() {
        val saved = listOf(CollectionLineBean("beijing", "010-300", "300路内环", "十里河", "十里河"))
        val array = JSONArray().apply { saved.forEach { put(it.toJsonObject()) } }
        // The collection list parses from a JSON array string, while the object "{}" gives null.
        assertEquals(saved, parseCollectionLineList(array.toString())!!.list)

        assertEquals(sample(), parse(sample().toJson().toString()))

        val poi = parsePoiResponse("""{"code":200,"msg":"ok","data":{"list":[{"id":"B000A","name":"国贸",
            "lat":39.9087,"lon":116.4603,"address":["建国门外大街1号"],"pcode":"110000","pname":"北京市",
            "city_code":"010","city_name":"北京市","ad_code":"110105","ad_name":"朝阳区","tel":["010-65052288"]}],
            "total":1,"page_num":1,"page_size":20}}""")!!
        // The parsed value equals the original only if the writer emits every field the parser
        // reads.
        assertEquals(poi, parsePoiResponse(poi.responseToJson().toString()))
        val place = poi.data!!.list!!.single()!!.poiToLocationInfo()
        // The location's address comes from the POI's address array, and its city comes from the
        // POI's city fields.
        assertEquals("建国门外大街1号" to "北京市", place.address to place.city)
    }

    @Test
    fun malformedAnswersGiveNull() {
        // null, empty, non-JSON and a bare JSON array all give null from these five parsers,
        // unlike parseApiResponse, which falls back to a default object.
        for (bad in listOf(null, "", "not json", "[1,2]")) {
            assertNull(parseCityBean(bad))
            assertNull(parsePoiResponse(bad))
            assertNull(parse(bad))
            assertNull(parseNearbyBusStations(bad))
            assertNull(parseBusLineInStationData(bad))
        }
        assertNull(parseCollectionLineList("{}"))
    }
}
