/*
 * Stand-in for the wallet part of the app's server (see WalletApiServer): the user's balance, the
 * withdrawal tiers and the withdrawals, kept per openid in memory.
 *
 *   ua/gp    form pkgname, openid, sid: {"code":200,"data":{"openid":..,"balance":..}}
 *   ua/sp    form openid, content={"local_cash":n}: stores n as the user's balance
 *   pm/gppac protobuf AppConfigReq: CommonResponse 200, data the wallet rule as JSON
 *   pm/gpp   protobuf GetPaymentPolicyReq: CommonResponse 200, data the tiers as JSON
 *   pm/ppp   protobuf PrePayReq: withdraws amount from the balance; HTTP 403 (code 403) when the
 *            balance is too low
 *   pm/ppa   protobuf PrePayAllReq: withdraws all, the balance becomes 0; HTTP 403 (code 403) when
 *            the amount is 0 or less or above the balance
 */
package stubserver;

import androidx.core.app.proto.GetPaymentPolicy.GetPaymentPolicyReq;
import androidx.core.app.proto.PrePay.PrePayReq;
import androidx.core.app.proto.PrePayAll.PrePayAllReq;
import androidx.core.app.proto.Response.CommonResponse;
import app.config.Messages.AppConfigReq;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;

public final class WalletRoutes {

    /** One withdrawal that went through. */
    public record Withdrawal(String openid, int amount, String taskIds) {}

    private final Map<String, Integer> balances = new ConcurrentHashMap<>();
    private final List<Withdrawal> withdrawals = new CopyOnWriteArrayList<>();

    public int balance(String openid) {
        return balances.getOrDefault(openid, 0);
    }

    public List<Withdrawal> withdrawals() {
        return withdrawals;
    }

    void install(WalletApiServer server) {
        server.route("ua/gp", (request, clock) -> {
            String openid = WalletApiServer.query(request.body()).getOrDefault("openid", "");
            balances.putIfAbsent(openid, 0);
            return "{\"code\":200,\"msg\":\"ok\",\"data\":{\"openid\":" + JSONObject.quote(openid) + ",\"balance\":" + balance(openid) + "}}";
        });
        server.route("ua/sp", (request, clock) -> {
            Map<String, String> form = WalletApiServer.query(request.body());
            int cash;
            try {
                cash = new JSONObject(form.getOrDefault("content", "{}")).optInt("local_cash", 0);
            } catch (org.json.JSONException e) {
                return "{\"code\":400,\"msg\":\"no content\"}";
            }
            balances.put(form.getOrDefault("openid", ""), cash);
            return "{\"code\":200,\"msg\":\"ok\"}";
        });
        server.route("pm/gppac", (WalletApiServer.BytesRoute) body -> {
            try {
                AppConfigReq.parseFrom(body);
            } catch (InvalidProtocolBufferException e) {
                return refuse(400, "no config request");
            }
            return ok("{\"rule\":{\"title\":\"Withdraw\",\"value\":5}}");
        });
        server.route("pm/gpp", (WalletApiServer.BytesRoute) body -> {
            try {
                GetPaymentPolicyReq.parseFrom(body);
            } catch (InvalidProtocolBufferException e) {
                return refuse(400, "no policy request");
            }
            return ok("{\"tiers\":[100,500,1000]}");
        });
        server.route("pm/ppp", (WalletApiServer.BytesRoute) body -> {
            PrePayReq pay;
            try {
                pay = PrePayReq.parseFrom(body);
            } catch (InvalidProtocolBufferException e) {
                return refuse(400, "no withdrawal");
            }
            synchronized (balances) {
                int balance = balance(pay.getOpenid());
                if (pay.getAmount() <= 0 || balance < pay.getAmount()) return refuse(403, "balance too low");
                balances.put(pay.getOpenid(), balance - pay.getAmount());
            }
            withdrawals.add(new Withdrawal(pay.getOpenid(), pay.getAmount(), pay.getTaskId()));
            return ok("{\"balance\":" + balance(pay.getOpenid()) + "}");
        });
        server.route("pm/ppa", (WalletApiServer.BytesRoute) body -> {
            PrePayAllReq pay;
            try {
                pay = PrePayAllReq.parseFrom(body);
            } catch (InvalidProtocolBufferException e) {
                return refuse(400, "no withdrawal");
            }
            synchronized (balances) {
                if (pay.getAmount() <= 0 || balance(pay.getOpenid()) < pay.getAmount()) return refuse(403, "balance too low");
                balances.put(pay.getOpenid(), 0);
            }
            withdrawals.add(new Withdrawal(pay.getOpenid(), pay.getAmount(), ""));
            return ok("{\"balance\":0}");
        });
    }

    private static WalletApiServer.Answer ok(String data) {
        return new WalletApiServer.Answer(200, CommonResponse.newBuilder().setCode(200).setMsg("ok")
                .setData(ByteString.copyFrom(data, StandardCharsets.UTF_8)).build().toByteArray());
    }

    private static WalletApiServer.Answer refuse(int code, String message) {
        return new WalletApiServer.Answer(code, CommonResponse.newBuilder().setCode(code).setMsg(message).build().toByteArray());
    }
}
