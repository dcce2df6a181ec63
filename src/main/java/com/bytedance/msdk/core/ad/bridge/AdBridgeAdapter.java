/*
 * Wraps a Bridge object as a MediationAdBase ad. Lifecycle calls on the ad become numbered
 * Bridge.call requests, and events the bridge sends back become AdInteractionListener callbacks.
 * The constructor registers this adapter with the bridge, then copies the bridge's state, id and
 * type into the base-class fields, along with either a price or extra info. Every helper checks
 * the bridge for null and then skips the call or falls back to 0, an empty string, false or null.
 * When the AdConfigHolder is async, sends are handed to AdThreadExecutor and reads are submitted
 * there and awaited for at most 500 ms, with static proxy methods letting the anonymous tasks
 * reach the private helpers.
 */
package com.bytedance.msdk.core.ad.bridge;

import valueset.ValueSetBuilder;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.api.listener.ad.interaction.AdInteractionListener;
import com.bytedance.msdk.core.ad.load.adapter.AdConfigHolder;
import com.bytedance.msdk.core.request.AdRequestInfo;
import com.bytedance.msdk.core.stats.AdStats;
import com.bytedance.msdk.common.thread.AdThreadExecutor;
import com.bytedance.msdk.base.MediationAdBase;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class AdBridgeAdapter extends MediationAdBase implements Bridge {
   /**
    * Wrapped bridge; when null, every query yields its default and every send is skipped.
    */
   private Bridge bridge;
   private AdRequestInfo adData;
   private com.bytedance.msdk.api.slot.AdSlot adSlot;
   /**
    * Source of adData and adSlot; its isAsync() flag chooses between direct bridge calls and calls
    * routed through AdThreadExecutor.
    */
   private AdConfigHolder request;

   public AdBridgeAdapter(AdConfigHolder request, Bridge bridge) {
      this.bridge = bridge;
      this.request = request;
      this.adData = request.requestInfo;
      this.adSlot = request.adSlot;
      // Passes this adapter, itself a Bridge, to the wrapped bridge before any of the queries
      // below are made.
      this.registerBridge();
      // Map the bridge state onto this adapter's status
      if (this.queryState() == 2) {
         // State 2 is the only case that also calls notifyReady on the bridge.
         this.setAdStatus(5);
         this.notifyReady();
      } else if (this.queryState() == 1 || this.queryState() == 4) {
         this.setAdStatus(3);
      } else if (this.queryState() == 3) {
         this.setAdStatus(4);
      } else {
         // Any other state, including the 0 returned for a null bridge, gets status 3 just like
         // states 1 and 4.
         this.setAdStatus(3);
      }

      this.setBridged(true);
      this.setAdId(this.queryAdId());
      this.setAdType(this.queryAdType());
      this.setAdSourceType(3);
      AdRequestInfo info = this.adData;
      if (info != null) {
         // Bidding ads take their price from the bridge as ecpm, so a bridge value of 150 becomes
         // 150.0. Otherwise extra info is read only when hasExtraInfo() is set, and a null adData
         // sets neither.
         if (info.isBidding()) {
            this.setEcpm(this.getDoubleValue());
         } else if (this.adData.hasExtraInfo()) {
            this.setExtraInfo(this.getStringValue());
         }
      }

   }

   @Override
   public void reportBidPrice(Map<String, Object> extras) {
      AdRequestInfo info = this.adData;
      if (info != null) {
         if (info.isBidding()) {
            // The ecpm is truncated back to an int, so 150.7 is sent as 150; nothing is sent
            // unless adData exists and is bidding.
            int price = (int)this.getEcpm();
            AdConfigHolder config = this.request;
            if (config != null && config.isAsync()) {
               // In async mode the send is handed to AdThreadExecutor.execute instead of running
               // on the caller's thread.
               AdThreadExecutor.execute(new Runnable() {
                  @Override
                  public void run() {
                     AdBridgeAdapter.sendIntProxy(AdBridgeAdapter.this, price);
                  }
               });
            } else {
               this.sendIntValue(price);
            }
         }

      }
   }

   @Override
   public void reportBidResult(Map<String, Object> extras) {
      AdRequestInfo info = this.adData;
      if (info != null) {
         if (info.isBidding()) {
            // A null extras map sends nothing; otherwise sendExtras wraps the map under key 50010.
            if (extras != null) {
               AdConfigHolder config = this.request;
               if (config != null && config.isAsync()) {
                  AdThreadExecutor.execute(new Runnable() {
                     @Override
                     public void run() {
                        AdBridgeAdapter.sendMapProxy(AdBridgeAdapter.this, extras);
                     }
                  });
               } else {
                  this.sendExtras(extras);
               }
            }
         }
      }
   }

   @Override
   public void render() {
      // Issues the same bridge call as notifyClose, either directly or posted to AdThreadExecutor
      // when async.
      AdConfigHolder config = this.request;
      if (config != null && config.isAsync()) {
         AdThreadExecutor.post(new Runnable() {
            @Override
            public void run() {
               AdBridgeAdapter.invokeCloseProxy(AdBridgeAdapter.this);
            }
         });
      } else {
         this.notifyClose();
      }

   }

   @Override
   public void destroy() {
      // The base-class teardown runs first, and only then is the dismiss call made to the bridge,
      // posted when async.
      super.destroy();
      AdConfigHolder config = this.request;
      if (config != null && config.isAsync()) {
         AdThreadExecutor.post(new Runnable() {
            @Override
            public void run() {
               AdBridgeAdapter.notifyDismissProxy(AdBridgeAdapter.this);
            }
         });
      } else {
         this.notifyDismiss();
      }

   }

   @Override
   public boolean isReady() {
      // Uses the same call id as isAdValid, so both return the same answer for a given bridge.
      return this.queryBoolean();
   }

   @Override
   public boolean isAdValid() {
      return this.bridge != null ? this.bridge.call(40012, null, Boolean.class) : false;
   }

   @Override
   public View getView() {
      AdRequestInfo info = this.adData;
      // When the request asks for it, the current bridge price is read and sent back through
      // sendPrice before the view is returned; a bridge value of -1 is sent as 0.
      if (info != null && info.shouldSendPrice()) {
         int price = this.queryIntFromBridge();
         this.sendPrice(price);
      }

      return this.getAdView();
   }

   // Events pushed back from the bridge are forwarded to the interaction listener
   @Override
   public <T> T call(int id, ValueSet values, Class<T> type) {
      // Only the three event ids below have an effect, and each requires the listener to be an
      // AdInteractionListener; every id returns null.
      if (id == 60009) {
         if (this.adListener instanceof AdInteractionListener) {
            this.getInteractionListener().onAdClicked(null);
         }
      } else if (id == 60004) {
         if (this.adListener instanceof AdInteractionListener) {
            this.getInteractionListener().onAdShown(null);
         }
      } else if (id == 60006 && this.adListener instanceof AdInteractionListener) {
         // Close events record the slot id in AdStats before the listener is told, and the record
         // is skipped when no slot was set.
         if (this.adSlot != null) {
            AdStats.record(this.adSlot.getSlotId());
         }

         this.getInteractionListener().onAdClosed();
      }

      return null;
   }

   @Override
   public ValueSet values() {
      return null;
   }

   private AdInteractionListener getInteractionListener() {
      return (AdInteractionListener)this.adListener;
   }

   private double getDoubleValue() {
      if (this.bridge == null) {
         return 0.0D;
      } else {
         AdConfigHolder config = this.request;
         // Async mode reads through fetchIntSync, which gives 0 on timeout or error; either way
         // the int is widened to a double.
         return config != null && config.isAsync() ? this.fetchIntSync() : this.queryIntFromBridge();
      }
   }

   private String getStringValue() {
      AdConfigHolder config = this.request;
      // There is no bridge check here because queryString already returns an empty string for a
      // null bridge.
      return config != null && config.isAsync() ? this.fetchStringSync() : this.queryString();
   }

   private String queryString() {
      return this.bridge == null ? "" : this.bridge.call(40004, null, String.class);
   }

   private boolean queryBoolean() {
      return this.bridge != null ? this.bridge.call(40012, null, Boolean.class) : false;
   }

   private int queryIntFromBridge() {
      if (this.bridge == null) {
         return 0;
      } else {
         Integer value = this.bridge.call(40003, null, Integer.class);
         // -1 from the bridge means no value
         if (value == -1) {
            value = 0;
         }

         return value;
      }
   }

   private View getAdView() {
      return this.bridge != null ? this.bridge.call(40035, null, View.class) : null;
   }

   private String queryAdType() {
      return this.bridge != null ? this.bridge.call(40033, null, String.class) : "";
   }

   private void sendExtras(Map<String, Object> extras) {
      if (this.bridge != null) {
         ValueSetBuilder builder = ValueSetBuilder.create();
         // The map is placed under key 50010 and sent with call id 40014 and a Void return type.
         builder.putObject(50010, extras);
         ValueSet values = builder.build();
         this.bridge.call(40014, values, Void.class);
      }

   }

   private void sendPrice(int price) {
      if (this.bridge != null) {
         ValueSetBuilder builder = ValueSetBuilder.create();
         // Same payload shape as sendIntValue, with the price under key 50007, but sent with call
         // id 40007 and a null return type.
         builder.putInt(50007, price);
         ValueSet values = builder.build();
         this.bridge.call(40007, values, null);
      }

   }

   private void sendIntValue(int value) {
      if (this.bridge != null) {
         ValueSetBuilder builder = ValueSetBuilder.create();
         builder.putInt(50007, value);
         ValueSet values = builder.build();
         this.bridge.call(40013, values, Void.class);
      }

   }

   @Override
   public String getAdRequestId() {
      AdConfigHolder config = this.request;
      // In async mode the read gives up after 500 ms via fetchRequestIdSync.
      return config != null && config.isAsync() ? this.fetchRequestIdSync() : this.getRequestId();
   }

   public String getRequestId() {
      if (this.bridge == null) {
         return "";
      } else {
         // The request id is the "request_id" entry of the map the bridge returns, converted with
         // toString; a missing map or entry yields an empty string.
         Map info = this.bridge.call(40015, null, Map.class);
         if (info != null) {
            Object requestId = info.get("request_id");
            if (requestId != null) {
               return requestId.toString();
            }
         }

         return "";
      }
   }

   // Register this adapter with the bridge so it can call back
   private void registerBridge() {
      if (this.bridge != null) {
         ValueSetBuilder builder = ValueSetBuilder.create();
         builder.putObject(50009, this);
         ValueSet values = builder.build();
         this.bridge.call(40009, values, null);
      }

   }

   private String queryAdId() {
      return this.bridge != null ? this.bridge.call(40032, null, String.class) : "";
   }

   private int queryState() {
      return this.bridge != null ? this.bridge.call(40021, null, Integer.class) : 0;
   }

   /**
    * These static proxies let the anonymous Callable and Runnable tasks call private helpers on an
    * explicit adapter instance.
    */
   public static String getStringProxy(AdBridgeAdapter adapter) {
      return adapter.getStringValue();
   }

   public static int queryIntProxy(AdBridgeAdapter adapter) {
      return adapter.queryIntFromBridge();
   }

   public static String getRequestIdProxy(AdBridgeAdapter adapter) {
      return adapter.getRequestId();
   }

   private String fetchStringSync() {
      Future future = AdThreadExecutor.submit(new Callable<String>() {
         @Override
         public String call() throws Exception {
            return AdBridgeAdapter.getStringProxy(AdBridgeAdapter.this);
         }
      });

      String result;
      try {
         // Waits at most 500 ms; a timeout or any other exception yields an empty string, as does
         // a null result.
         result = (String)future.get(500L, TimeUnit.MILLISECONDS);
      } catch (Exception e) {
         e.printStackTrace();
         return "";
      }

      return result != null ? result : "";
   }

   private int fetchIntSync() {
      // Runs queryIntFromBridge on the executor and waits at most 500 ms; timeout, error or a null
      // result give 0, and a bridge answer of -1 also arrives as 0.
      Future future = AdThreadExecutor.submit(new Callable<Integer>() {
         @Override
         public Integer call() throws Exception {
            return AdBridgeAdapter.queryIntProxy(AdBridgeAdapter.this);
         }
      });

      try {
         Integer result = (Integer)future.get(500L, TimeUnit.MILLISECONDS);
         return result != null ? result : 0;
      } catch (Exception e) {
         e.printStackTrace();
         return 0;
      }
   }

   private String fetchRequestIdSync() {
      Future future = AdThreadExecutor.submit(new Callable<String>() {
         @Override
         public String call() throws Exception {
            return AdBridgeAdapter.getRequestIdProxy(AdBridgeAdapter.this);
         }
      });

      String result;
      try {
         result = (String)future.get(500L, TimeUnit.MILLISECONDS);
      } catch (Throwable e) {
         e.printStackTrace();
         return null;
      }

      return result;
   }

   public static void notifyDismissProxy(AdBridgeAdapter adapter) {
      adapter.notifyDismiss();
   }

   public static void invokeCloseProxy(AdBridgeAdapter adapter) {
      adapter.notifyClose();
   }

   public static void sendMapProxy(AdBridgeAdapter adapter, Map extras) {
      adapter.sendExtras(extras);
   }

   public static void sendIntProxy(AdBridgeAdapter adapter, int value) {
      adapter.sendIntValue(value);
   }

   /**
    * Void-typed call with no payload, used by destroy directly or through notifyDismissProxy.
    */
   private void notifyDismiss() {
      if (this.bridge != null) {
         this.bridge.call(40011, null, Void.class);
      }

   }

   private void notifyClose() {
      if (this.bridge != null) {
         this.bridge.call(40034, null, Void.class);
      }

   }

   /**
    * Called only from the constructor, when the bridge reports state 2.
    */
   private void notifyReady() {
      if (this.bridge != null) {
         this.bridge.call(40022, null, Void.class);
      }

   }
}
