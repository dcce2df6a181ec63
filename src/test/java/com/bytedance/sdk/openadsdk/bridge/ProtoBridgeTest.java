/*
 * Drives host-side ad objects by call id with value sets built in the test, and reads back what
 * they and the load-result senders send to a recording HostBridge. The readers are checked by
 * building value sets with their builders or by hand and reading fields back, including nested
 * value sets and unset keys.
 */
package com.bytedance.sdk.openadsdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.HostBridge;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.bridge.proto.ActionBridge;
import com.bytedance.sdk.openadsdk.bridge.proto.InfoBridge;
import com.bytedance.sdk.openadsdk.bridge.proto.ItemBridge;
import com.bytedance.sdk.openadsdk.bridge.sender.AdDataSender;
import com.bytedance.sdk.openadsdk.bridge.sender.ShowEventSender;
import com.bytedance.sdk.openadsdk.bridge.sender.AdEventSender;
import com.bytedance.sdk.openadsdk.bridge.value.AdInfoReader;
import com.bytedance.sdk.openadsdk.bridge.value.AdLoadParamsReader;
import com.bytedance.sdk.openadsdk.bridge.value.AdMetricsReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import valueset.ValueSetBuilder;

/** The host-side ad objects, the load-result senders and the value-set readers, driven by id. */
@RunWith(RobolectricTestRunner.class)
public class ProtoBridgeTest {

    @Test
    public void hostAdObjectsAnswerTheHostsCallsById() {
        List<String> done = new ArrayList<>();
        ActionBridge action = new ActionBridge() {
            @Override public void setVolumeWithSource(Double d) { done.add("volume " + d); }
            @Override public void setVolumeWithSource(Double d, String s1, String s2) { done.add("volume " + d + " " + s1 + " " + s2); }
            @Override public void setVolumeLevel(Double d) { done.add("level " + d); }
            // Replying through the sender it is given is how the test sees that the sender talks
            // to the HostBridge passed at key 0.
            @Override public void setCallback(AdEventSender sender) { sender.sendAdEvent(7, Collections.singletonMap("k", 1)); }
        };
        HostBridge host = new HostBridge();
        // A double and two strings under keys 0 to 2 select the three-argument setVolumeWithSource
        // overload, not the one-argument one.
        action.call(210102, ValueSetBuilder.create().putDouble(0, 0.5).putObject(1, "media").putObject(2, "user").build(), Void.class);
        // 210104 with a bridge at key 0 reaches setCallback with an AdEventSender over that
        // bridge; its sendAdEvent becomes call 100101 with the type at 0 and the map at 1.
        action.call(210104, ValueSetBuilder.create().putObject(0, host).build(), Void.class);
        assertEquals(List.of("volume 0.5 media user"), done);
        assertEquals(List.of(100101), host.ids);
        assertEquals(7, host.args.get(100101).intValue(0));
        assertEquals(Collections.singletonMap("k", 1), host.args.get(100101).objectValue(1, Map.class));

        String[] appName = {"Bus"};
        InfoBridge info = new InfoBridge() {
            @Override public String getLanguage() { return "zh"; }
            @Override public String getCountry() { return "CN"; }
            @Override public String getNetwork() { return "wifi"; }
            @Override public Map<String, String> getParams() { return null; }
            @Override public String getDeviceId() { return "d1"; }
            @Override public String getVersion() { return "1.0"; }
            @Override public String getAppName() { return appName[0]; }
            @Override public String getAppId() { return "5001"; }
        };
        ValueSet values = info.values();
        appName[0] = "Bus 2";
        // Values are read from the getters when the host reads them, not when the set was built.
        assertEquals("Bus 2", values.objectValue(250002, String.class));
        // The app id is also readable as a plain string under 250001.
        assertEquals("5001", values.stringValue(250001));

        HostBridge delegate = new HostBridge().answer(241103, "stop").answer(241107, true);
        // ItemBridge forwards its calls to the delegate and returns the delegate's answer.
        ItemBridge item = new ItemBridge(delegate);
        assertEquals("stop", item.call(241103, null, String.class));
        // isEnabled is expected to come back true; 241107 holds the table's only boolean answer.
        assertTrue(item.isEnabled());
        // The arguments are handed on to the delegate as given, so the boolean at key 0 is seen
        // there.
        item.call(241102, ValueSetBuilder.create().putBoolean(0, true).build(), Void.class);
        assertTrue(delegate.args.get(241102).booleanValue(0));
    }

    @Test
    public void loadResultSendersReportStatusAndObjects() {
        HostBridge host = new HostBridge();
        AdDataSender data = new AdDataSender(host);
        data.sendStatus(20001, "no fill");
        data.sendItems(Collections.emptyList());
        // Even with both arguments null, the combined report still sends call 114105.
        new ShowEventSender(host).reportCombined(null, null);

        // One host call per send, in send order; the status goes out as 143101 with code at 0 and
        // message at 1, and the item list as 143102.
        assertEquals(List.of(143101, 143102, 114105), host.ids);
        assertEquals(20001, host.args.get(143101).intValue(0));
        assertEquals("no fill", host.args.get(143101).stringValue(1));
        assertEquals(Collections.emptyList(), host.args.get(143102).objectValue(0, List.class));
        // The status call asks for no result, so its return type is Void.
        assertEquals(Void.class, host.types.get(143101));
    }

    @Test
    public void readersReadWhatTheirBuildersAndTheHostSet() {
        AdLoadParamsReader params = new AdLoadParamsReader.AdLoadParamsBuilder()
                .setCodeId("rit-1").setMuted(true).setCached(false).setExpressMode(true).setTimeout(3000)
                .setWidth(320f).setLoadType(TTAdLoadType.PRELOAD).build();
        assertEquals("rit-1", params.getCodeId());
        assertTrue(params.isMuted());
        assertFalse(params.isCached());
        assertTrue(params.isExpressMode());
        assertEquals(3000, params.getTimeout());
        assertEquals(320f, params.getWidth(), 0f);
        assertEquals(TTAdLoadType.PRELOAD, params.getLoadType());
        // The copy builder starts from an existing reader's values; changing cached on the copy
        // leaves the source reader unchanged.
        AdLoadParamsReader copy = new AdLoadParamsReader.AdLoadParamsBuilder(params).setCached(true).build();
        assertTrue(copy.isCached() && copy.isMuted());
        assertFalse(params.isCached());

        // The metrics reader's value set is nested inside the extra set, which is nested inside
        // the ad info under 261_012.
        ValueSet metrics = new AdMetricsReader.AdMetricsBuilder().setPrice(12.5).build().values;
        ValueSet extra = ValueSetBuilder.create().putString(262_105, "Bus").putObject(262_102, metrics).build();
        AdInfoReader ad = new AdInfoReader(ValueSetBuilder.create().putString(261_001, "slot-1")
                .putObject(261_012, extra).putInt(261_013, 3).build());
        assertEquals("slot-1", ad.getSlotId());
        assertEquals(3, ad.getCount());
        assertEquals("Bus", ad.getInfo().getName());
        assertEquals(12.5, ad.getInfo().getMetrics().getPrice(), 0.0);
        // Keys never set read back as null rather than failing.
        assertNull(ad.getSettings());
        assertNull(ad.getInfo().getLoadParams());
    }
}
