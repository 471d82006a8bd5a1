package standin;

import static standin.StandInServer.GSON;
import static standin.StandInServer.fail;
import static standin.StandInServer.find;
import static standin.StandInServer.okData;
import static standin.StandInServer.route;
import static standin.StandInServer.table;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Endpoints of the book shop (api.example/crgk, envelope status/msg/data; refunds plain status/data),
 * and of the mall, its orders and the address book (api.shop.example/yzb, envelope code/msg/data).
 */
public final class ShopWorkRoutes {
    private static final String CRGK = "/crgk/app/";
    private static final String MALL = "/yzb/shop/";
    private static final String PAY = "/yzb/payment/";

    static void register() {
        // ---- book shop
        route(CRGK + "shop/getShopProductList", r -> {
            String key = r.param("keyWord") == null ? "" : r.param("keyWord");
            int major = r.intParam("majorId", 0), sub = r.intParam("subCourseId", 0);
            List<JsonObject> books = select("shopBooks", b -> b.get("name").getAsString().contains(key)
                    && (major == 0 || b.get("majorId").getAsInt() == major) && (sub == 0 || b.get("subCourseId").getAsInt() == sub));
            int size = r.intParam("pageSize", 10);
            JsonObject data = new JsonObject();
            data.addProperty("pages", (books.size() + size - 1) / size);
            data.add("records", page(books, r.intParam("pageCurrent", 1), size));
            return shop(data);
        });
        route(CRGK + "shop/getShopDetailsById", r -> {
            JsonObject book = find("shopBooks", "id", r.param("id"));
            if (book == null) return shopFail(500, "商品不存在");
            JsonObject data = book.deepCopy();
            data.add("itemsList", new JsonArray());
            return shop(data);
        });
        route(CRGK + "shopComment/getCommentByShopProductId", r -> {
            List<JsonObject> all = select("shopBookComments", c -> c.get("productId").getAsString().equals(r.param("id")));
            JsonObject score = new JsonObject();
            String[] stars = {"oneStar", "twoStar", "threeStar", "fourStar", "fiveStar"};
            int sum = 0;
            for (String s : stars) score.addProperty(s, 0);
            for (JsonObject c : all) {
                int s = c.get("score").getAsInt();
                sum += s;
                score.addProperty(stars[s - 1], score.get(stars[s - 1]).getAsInt() + 1);
            }
            score.addProperty("average", all.isEmpty() ? "0.0" : String.format("%.1f", sum / (double) all.size()));
            int size = r.intParam("pageSize", 10);
            JsonArray records = new JsonArray();
            for (JsonElement e : page(all, r.intParam("pageCurrent", 1), size)) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("isLike", liked(c, r.param("userId")) ? 1 : 0);
                records.add(c);
            }
            JsonObject comment = new JsonObject();
            comment.add("records", records);
            comment.addProperty("total", all.size());
            comment.addProperty("pages", (all.size() + size - 1) / size);
            JsonObject data = new JsonObject();
            data.add("comment", comment);
            data.add("score", score);
            return shop(data);
        });
        route(CRGK + "shopComment/addComment", r -> {
            JsonObject order = find("shopBookOrders", "orderId", r.param("orderId"));
            if (order == null || !order.get("userId").getAsString().equals(r.param("userId"))) return shopFail(500, "订单不存在");
            if (order.get("commentState").getAsInt() == 1) return shopFail(500, "已评价");
            JsonObject user = find("users", "id", r.param("userId"));
            JsonObject c = new JsonObject();
            c.addProperty("id", table("shopBookComments").size() + 1);
            c.addProperty("productId", r.intParam("productId", 0));
            c.addProperty("recordTime", System.currentTimeMillis());
            c.addProperty("nickName", user.get("nickName").getAsString());
            c.addProperty("content", r.param("content"));
            c.addProperty("diggUp", 0);
            c.addProperty("score", r.intParam("score", 5));
            c.add("likedBy", new JsonArray());
            table("shopBookComments").add(c);
            order.addProperty("commentState", 1);
            return shop(null);
        });
        route(CRGK + "shopCommentLikeRecord/likeCommentOrCancel", r -> {
            JsonObject c = find("shopBookComments", "id", r.param("id"));
            if (c == null) return shopFail(500, "评论不存在");
            JsonArray by = c.getAsJsonArray("likedBy");
            boolean was = liked(c, r.param("userId"));
            if (was) by.remove(GSON.toJsonTree(r.param("userId"))); else by.add(r.param("userId"));
            c.addProperty("diggUp", c.get("diggUp").getAsInt() + (was ? -1 : 1));
            return shop(null);
        });
        // type 0 all, 1 unpaid, 2 received and not commented
        route(CRGK + "openShopOrderApi/getOrderListByType", r -> {
            int type = r.intParam("type", 0);
            String key = r.param("keyWord") == null ? "" : r.param("keyWord");
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject o : bookOrdersOf(r.param("userId"))) {
                int state = o.get("state").getAsInt();
                boolean fits = type == 0 || type == 1 && state == 0 || type == 2 && state == 4 && o.get("commentState").getAsInt() == 0;
                JsonObject full = withProduct(o);
                if (fits && (full.getAsJsonObject("shopProduct").get("name").getAsString().contains(key)
                        || o.get("orderId").getAsString().contains(key))) orders.add(full);
            }
            orders.sort(Comparator.comparingLong((JsonObject o) -> o.get("dtime").getAsLong()).reversed());
            JsonArray rows = page(orders, r.intParam("pageCurrent", 1), r.intParam("pageSize", 10));
            if (rows.size() == 0) return shopFail(102, "暂无数据");
            JsonObject data = new JsonObject();
            data.add("records", rows);
            data.addProperty("total", orders.size());
            return shop(data);
        });
        route(CRGK + "openShopOrderApi/getUserOrderStateNum", r -> {
            int unPaid = 0, unComment = 0;
            for (JsonObject o : bookOrdersOf(r.param("userId"))) {
                if (o.get("state").getAsInt() == 0) unPaid++;
                if (o.get("state").getAsInt() == 4 && o.get("commentState").getAsInt() == 0) unComment++;
            }
            JsonObject data = new JsonObject();
            data.addProperty("unPaid", unPaid);
            data.addProperty("unComment", unComment);
            return shop(data);
        });
        // cancelling closes an unpaid order (isdel 1); only a closed order can be deleted
        route(CRGK + "openShopOrderApi/CancelThePayment", r -> {
            JsonObject o = find("shopBookOrders", "id", r.param("orderId"));
            if (o == null || !o.get("userId").getAsString().equals(r.param("userId"))) return shopFail(500, "订单不存在");
            if (o.get("state").getAsInt() != 0) return shopFail(500, "订单已支付");
            o.addProperty("isdel", 1);
            return shop(null);
        });
        route(CRGK + "openShopOrderApi/deleteOrder", r -> {
            JsonObject o = find("shopBookOrders", "id", r.param("orderId"));
            if (o == null || o.get("isdel").getAsInt() != 1) return shopFail(500, "订单未关闭");
            o.addProperty("deleted", true);
            return shop(null);
        });
        route(CRGK + "openShopOrderApi/confirmReceipt", r -> {
            JsonObject o = find("shopBookOrders", "orderId", r.param("orderId"));
            if (o == null || o.get("state").getAsInt() != 2) return shopFail(500, "订单未发货");
            o.addProperty("state", 4);
            return shop(null);
        });
        // the pay calls place an unpaid order; it is paid only when the payment provider says so
        route(CRGK + "bookcity/weixin/pay/toPayByUserId", r -> {
            JsonObject order = placeBookOrder(r);
            if (order == null) return shopFail(500, "下单失败");
            return shop(StandInServer.wechatPay("YOUR_WECHAT_APP_ID", order.get("orderId").getAsString()));
        });
        route(CRGK + "bookcity/alipay/toPay", r -> {
            JsonObject order = placeBookOrder(r);
            // As in the mall's Alipay call, the order string answered here holds only out_trade_no
            // and total_amount and no signature, unlike a real Alipay app order string, which is
            // signed.
            return order == null ? shopFail(500, "下单失败")
                    : shop("out_trade_no=" + order.get("orderId").getAsString() + "&total_amount=" + r.param("price"));
        });
        route(CRGK + "logistics/getLogistics", r -> {
            JsonObject e = find("shopExpress", "no", r.param("no"));
            return e == null ? shopFail(500, "暂无物流信息") : shop(e);
        });
        // the forum upload host keeps each multipart myFile image and answers its link (V[].linkimageUrl)
        route("upload.service-two.example/uploadzkb/manager/file/uploadImgsforum.do", r -> {
            JsonArray links = new JsonArray();
            String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
            for (String[] part : multipart(r)) {
                if (!"myFile".equals(part[0]) || part[1].isEmpty()) continue;
                if (!part[1].toLowerCase().matches(".*\\.(png|jpe?g|gif|webp)")) return fail(500, "只能上传图片");
                JsonObject image = new JsonObject();
                image.addProperty("linkimageUrl", "forum/" + day + "/" + (table("uploadedImages").size() + 1) + "-" + part[1]);
                image.addProperty("size", part[2].length());
                table("uploadedImages").add(image);
                JsonObject link = new JsonObject();
                link.add("linkimageUrl", image.get("linkimageUrl"));
                links.add(link);
            }
            return links.size() == 0 ? fail(500, "请选择图片") : StandInServer.ok(links);
        });
        // refunds: plain JSON, status 200
        route(CRGK + "orderRefund/addRefundNoLogin", r -> {
            JsonObject o = find("shopBookOrders", "orderId", r.param("orderId"));
            if (o == null || o.get("state").getAsInt() != 1 && o.get("state").getAsInt() != 9) return status(500, null);
            JsonObject f = new JsonObject();
            f.addProperty("orderId", r.param("orderId"));
            f.addProperty("refundWhy", r.intParam("refundWhy", 1));
            f.addProperty("refundExplain", r.param("refundExplain"));
            f.addProperty("refundImgUrls", r.param("refundImgUrls"));
            f.addProperty("refundMoney", o.get("payMoney").getAsInt());
            f.addProperty("refundNumber", "RF" + System.currentTimeMillis());
            f.addProperty("createTime", now());
            f.addProperty("updateTime", now());
            // the shop answers a refund within 7 days
            f.addProperty("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 7 * 86_400_000L)));
            table("shopBookRefunds").remove(find("shopBookRefunds", "orderId", r.param("orderId")));
            table("shopBookRefunds").add(f);
            o.addProperty("state", 5);
            return status(200, null);
        });
        // a seeded refund still pending was applied for at start: its 7 days to answer run from now, not from a past date
        for (JsonElement e : table("shopBookRefunds")) {
            JsonObject f = e.getAsJsonObject();
            if (find("shopBookOrders", "orderId", f.get("orderId").getAsString()).get("state").getAsInt() != 5) continue;
            f.addProperty("createTime", now());
            f.addProperty("updateTime", now());
            f.addProperty("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 7 * 86_400_000L)));
        }
        route(CRGK + "orderRefund/getRefundInfoNoLogin", r -> {
            JsonObject f = find("shopBookRefunds", "orderId", r.param("orderId"));
            return f == null ? status(500, null) : status(200, f);
        });
        StandInServer.Endpoint cancelRefund = r -> {
            JsonObject o = find("shopBookOrders", "orderId", r.param("orderId"));
            JsonObject f = find("shopBookRefunds", "orderId", r.param("orderId"));
            if (o == null || f == null || o.get("state").getAsInt() != 5) return status(500, null);
            o.addProperty("state", 8);
            f.addProperty("endTime", now());
            return status(200, null);
        };
        route(CRGK + "orderRefund/userCancelRefundNoLogin", cancelRefund);
        route("www.shop-site.example/app/orderRefund/userCancelRefundNoLogin", cancelRefund);

        // ---- mall
        route(MALL + "manager/yunJobShopProduct/getCommodityClassification.todo", r -> okData(table("mallClasses")));
        // the classes products are filed under: the third level of the tree
        route(MALL + "manager/yunJobShopProduct/getCommodityClassificationChild.todo", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement top : table("mallClasses")) {
                for (JsonElement group : top.getAsJsonObject().getAsJsonArray("childList")) {
                    for (JsonElement c : group.getAsJsonObject().getAsJsonArray("childList")) {
                        JsonObject tab = new JsonObject();
                        tab.add("id", c.getAsJsonObject().get("id"));
                        tab.add("name", c.getAsJsonObject().get("name"));
                        out.add(tab);
                    }
                }
            }
            return okData(out);
        });
        // categoryId 1 physical, 2 virtual, 3 course; 4 newest first, 5 best-selling first
        route(MALL + "manager/yunJobShopProduct/queryByPage.todo", r -> {
            String classId = r.param("classId") == null ? "" : r.param("classId");
            int category = r.intParam("categoryId", 4);
            List<JsonObject> rows = select("mallProducts", p -> p.get("applicationSn").getAsString().equals(r.param("applicationSn"))
                    && (classId.isEmpty() || p.get("classId").getAsString().equals(classId))
                    && (category > 3 || p.get("categoryId").getAsInt() == category));
            rows.sort(category == 5 ? Comparator.comparingInt((JsonObject p) -> -p.get("customSales").getAsInt())
                    : Comparator.comparing((JsonObject p) -> p.get("createTime").getAsString()).reversed());
            JsonObject data = new JsonObject();
            data.add("rows", page(rows, r.intParam("pageNum", 1), r.intParam("pageSize", 10)));
            return okData(data);
        });
        route(MALL + "manager/yunJobShopProduct/queryById.todo", r -> {
            JsonObject p = find("mallProducts", "id", r.param("id"));
            return p == null ? fail(500, "商品不存在") : okData(p);
        });
        route(PAY + "cloud/shopOrder/appletsShopOrderList", r -> {
            List<JsonObject> rows = select("mallOrders", o -> o.get("account").getAsString().equals(r.param("account"))
                    && (r.param("orderState") == null || o.get("orderState").getAsString().equals(r.param("orderState"))));
            rows.sort(Comparator.comparing((JsonObject o) -> o.get("createTime").getAsString()).reversed());
            JsonObject data = new JsonObject();
            data.add("rows", page(rows, r.intParam("pageNum", 1), r.intParam("pageSize", 10)));
            return okData(data);
        });
        route(PAY + "cloud/shopOrder/getShopOrderByOrderId", r -> {
            JsonObject o = find("mallOrders", "orderId", r.param("orderId"));
            if (o == null) return fail(500, "订单不存在");
            JsonObject data = new JsonObject();
            data.add("YunJobShopOrder", o);
            return okData(data);
        });
        route(PAY + "cloud/shopOrder/updateShopOrderByOrderState", r -> mallOrderStep(r, 0, 4, "endTime"));
        route(PAY + "cloud/shopOrder/confirmReceipt", r -> mallOrderStep(r, 2, 3, "confirmTime"));
        route(PAY + "cloud/shopOrder/deleteShopOrderByOrderId", r -> {
            JsonObject o = find("mallOrders", "orderId", r.param("orderId"));
            if (o == null || o.get("orderState").getAsInt() != 3 && o.get("orderState").getAsInt() != 4) return fail(500, "订单不能删除");
            table("mallOrders").remove(o);
            return okData(true);
        });
        route(PAY + "cloud/shopOrder/updateAppletsShopOrderAddress", r -> {
            JsonObject o = find("mallOrders", "orderId", r.param("orderId"));
            if (o == null || o.get("orderState").getAsInt() > 1) return fail(500, "订单已发货");
            for (String k : new String[]{"consignee", "phone", "address"}) o.addProperty(k, r.param(k));
            return okData(true);
        });
        route(PAY + "pay/appProgramPayNoLogin", r -> {
            JsonObject o = mallOrderFor(r);
            if (o == null) return fail(500, "下单失败");
            return okData(StandInServer.wechatPay(r.param("appId"), o.get("orderId").getAsString()));
        });
        route(PAY + "pay/appAlipayProgramPayNoLogin", r -> {
            JsonObject o = mallOrderFor(r);
            if (o == null) return fail(500, "下单失败");
            JsonObject data = new JsonObject();
            // The sign value is only out_trade_no and total_amount joined as a query string, with
            // no app_id, method, sign_type or sign parameter, unlike a real Alipay app order
            // string, which carries those and is signed by the merchant key.
            data.addProperty("sign", "out_trade_no=" + o.get("orderId").getAsString() + "&total_amount=" + o.get("orderPrice").getAsInt() / 100.0);
            return okData(data);
        });

        // ---- address book
        route(MALL + "app/receiveAddress/getReceiveAddressPage.todo", r -> {
            List<JsonObject> rows = select("receiveAddresses", a -> a.get("userId").getAsString().equals(r.param("userId"))
                    && a.get("deleted").getAsInt() == 0);
            if (rows.isEmpty()) return fail(500, "暂无收货地址");
            JsonObject data = new JsonObject();
            data.addProperty("current", 1);
            data.add("records", GSON.toJsonTree(rows));
            return okData(data);
        });
        route(MALL + "app/receiveAddress/addReceiveAddress.todo", r -> {
            JsonObject a = new JsonObject();
            int id = 5100;
            for (JsonElement e : table("receiveAddresses")) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
            a.addProperty("id", id + 1);
            a.addProperty("deleted", 0);
            String msg = fillAddress(a, r);
            if (msg != null) return fail(500, msg);
            table("receiveAddresses").add(a);
            return okData(a.get("id"));
        });
        route(MALL + "app/receiveAddress/updateReceiveAddress.todo", r -> {
            JsonObject a = find("receiveAddresses", "id", r.param("id"));
            if (a == null || !a.get("userId").getAsString().equals(r.param("userId"))) return fail(500, "地址不存在");
            if ("1".equals(r.param("deleted"))) {
                a.addProperty("deleted", 1);
                a.addProperty("isDefault", 0);
                return okData(true);
            }
            String msg = fillAddress(a, r);
            return msg != null ? fail(500, msg) : okData(true);
        });
    }

    /** Sets an address's fields from the request; a missing field or a bad phone is refused. */
    private static String fillAddress(JsonObject a, StandInServer.Req r) {
        String[] keys = {"userId", "name", "phone", "provinceName", "cityName", "areaName", "streetName", "address"};
        for (String k : keys) {
            if (r.param(k) == null || r.param(k).isEmpty() || r.param(k).equals("null")) return "请填写完整的收货信息";
        }
        if (!r.param("phone").matches("1\\d{10}")) return "手机号格式错误";
        for (String k : keys) a.addProperty(k, r.param(k));
        a.addProperty("userId", Integer.parseInt(r.param("userId")));
        a.addProperty("isDefault", r.intParam("isDefault", 0));
        if (a.get("isDefault").getAsInt() == 1) {
            for (JsonObject other : select("receiveAddresses", o -> o.get("userId").equals(a.get("userId")))) {
                if (other != a) other.addProperty("isDefault", 0);
            }
        }
        return null;
    }

    /** The order a pay call is for: the given unpaid one, or a new unpaid one of product shopId. */
    private static synchronized JsonObject mallOrderFor(StandInServer.Req r) {
        if (r.param("orderId") != null) {
            JsonObject o = find("mallOrders", "orderId", r.param("orderId"));
            return o != null && o.get("orderState").getAsInt() == 0 ? o : null;
        }
        JsonObject p = find("mallProducts", "id", r.param("shopId"));
        if (p == null || r.param("addressId") == null) return null;
        int number = r.intParam("number", 1);
        // a product with specs is priced by the chosen spec (shopSpecsId = its sku id), in fen
        JsonObject sku = null;
        if (p.has("sku")) {
            for (JsonElement e : p.getAsJsonArray("sku")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(r.param("shopSpecsId"))) sku = e.getAsJsonObject();
            }
            if (sku == null) return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("orderId", "M" + System.currentTimeMillis());
        o.addProperty("account", r.param("account"));
        o.addProperty("orderState", 0);
        o.add("categoryId", p.get("categoryId"));
        o.add("productId", p.get("id"));
        o.add("productName", p.get("name"));
        o.add("picUrl", p.get("productImages"));
        o.addProperty("number", number);
        o.addProperty("orderPrice", (sku != null ? sku.get("productPrice").getAsLong()
                : Math.round(Double.parseDouble(p.get("retailStrPrice").getAsString().replace("￥", "")) * 100)) * number);
        o.addProperty("specificationId", sku != null ? sku.get("id").getAsInt() : 0);
        o.addProperty("specifications", sku != null ? sku.get("productSpecs").getAsString() : "");
        for (String k : new String[]{"consignee", "phone", "address", "message"}) {
            if (r.param(k) != null) o.addProperty(k, r.param(k));
        }
        o.addProperty("createTime", now());
        // an unpaid order closes after 30 minutes
        o.addProperty("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 30 * 60_000L)));
        table("mallOrders").add(o);
        return o;
    }

    /** The parts of a multipart form: {name, file name, content as ISO-8859-1 text}. */
    private static List<String[]> multipart(StandInServer.Req r) {
        List<String[]> parts = new ArrayList<>();
        String type = r.raw.getHeader("Content-Type");
        if (type == null || !type.contains("boundary=")) return parts;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String body = r.raw.getBody().clone().readString(StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.endsWith("\r\n")) continue;
            String headers = part.substring(0, head);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            parts.add(new String[]{name.find() ? name.group(1) : "", file.find() ? file.group(1) : "",
                    part.substring(head + 4, part.length() - 2)});
        }
        return parts;
    }

    private static JsonObject mallOrderStep(StandInServer.Req r, int from, int to, String timeField) {
        JsonObject o = find("mallOrders", "orderId", r.param("orderId"));
        if (o == null || o.get("orderState").getAsInt() != from) return fail(500, "订单状态已变化");
        o.addProperty("orderState", to);
        o.addProperty(timeField, now());
        return okData(true);
    }

    /** A new unpaid book order of the book itemsId for the signed-in user. */
    private static synchronized JsonObject placeBookOrder(StandInServer.Req r) {
        JsonObject book = find("shopBooks", "id", r.param("itemsId"));
        if (book == null || find("users", "id", r.param("userId")) == null) return null;
        int id = 3100;
        for (JsonElement e : table("shopBookOrders")) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("id", id + 1);
        o.addProperty("orderId", "BK" + System.currentTimeMillis());
        o.addProperty("userId", Integer.parseInt(r.param("userId")));
        o.addProperty("type", 1);
        o.addProperty("state", 0);
        o.addProperty("isdel", 0);
        o.addProperty("commentState", 0);
        o.addProperty("dtime", System.currentTimeMillis());
        o.addProperty("payMoney", Double.parseDouble(r.param("price")));
        o.addProperty("expressNum", "");
        o.addProperty("address", r.param("address"));
        o.addProperty("recipientName", r.param("recipientName"));
        o.addProperty("recipientPhone", r.param("recipientPhone"));
        o.add("productId", book.get("id"));
        table("shopBookOrders").add(o);
        return o;
    }

    private static List<JsonObject> bookOrdersOf(String userId) {
        return select("shopBookOrders", o -> o.get("userId").getAsString().equals(userId) && !o.has("deleted"));
    }

    private static JsonObject withProduct(JsonObject order) {
        JsonObject out = order.deepCopy();
        JsonObject book = find("shopBooks", "id", order.get("productId").getAsString()).deepCopy();
        book.remove("productDescription");
        out.add("shopProduct", book);
        return out;
    }

    private static boolean liked(JsonObject comment, String userId) {
        return comment.getAsJsonArray("likedBy").contains(GSON.toJsonTree(userId));
    }

    private static synchronized List<JsonObject> select(String name, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(name)) {
            if (keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** Page (1-based) of a list. */
    private static JsonArray page(List<JsonObject> rows, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(rows.size(), page * size); i++) out.add(rows.get(i));
        return out;
    }

    private static JsonObject shop(Object data) {
        return status(200, data);
    }

    private static JsonObject shopFail(int status, String msg) {
        JsonObject body = status(status, null);
        body.addProperty("msg", msg);
        return body;
    }

    private static JsonObject status(int status, Object data) {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        body.addProperty("msg", status == 200 ? "success" : "fail");
        if (data != null) body.add("data", GSON.toJsonTree(data));
        return body;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
