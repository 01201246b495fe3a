/*
 * Builds one RequestBean per server call from a path, a flat run of form names and values, and the
 * parts that say how the answer is read. Every public method ends in post. post pairs the names
 * with their values, passes the map through encrypt and stamps the request with the tag fixed in
 * the constructor; that tag is the only state the calls share. Helpers build the parts and the
 * generic list and page types, and a few calls attach local files to the request that post
 * returns.
 */
package com.bradano.action.base;

import android.content.Context;

import com.bradano.action.bean.AddressBean;
import com.bradano.action.bean.BackOrderBean;
import com.bradano.action.bean.BankBean;
import com.bradano.action.bean.BannerBean;
import com.bradano.action.bean.CallBean;
import com.bradano.action.bean.CheckOrderBean;
import com.bradano.action.bean.CityBean;
import com.bradano.action.bean.CommentCountBean;
import com.bradano.action.bean.CommentsBean;
import com.bradano.action.bean.ComplaintReportingOperationItemBean;
import com.bradano.action.bean.ComplaintsDetailBean;
import com.bradano.action.bean.ComplaintsListBean;
import com.bradano.action.bean.GoodsListBean;
import com.bradano.action.bean.JsonListBean;
import com.bradano.action.bean.JsonMessageBean;
import com.bradano.action.bean.MassageBean;
import com.bradano.action.bean.MassagerListBean;
import com.bradano.action.bean.MessageBean;
import com.bradano.action.bean.MoneyBean;
import com.bradano.action.bean.MyMsg;
import com.bradano.action.bean.OrderBean;
import com.bradano.action.bean.Paylist;
import com.bradano.action.bean.Promotionlist;
import com.bradano.action.bean.QuanBean;
import com.bradano.action.bean.ServiceBean;
import com.bradano.action.bean.ServiceTime;
import com.bradano.action.bean.ShopDetailBean;
import com.bradano.action.bean.SupplierBean;
import com.bradano.action.bean.TechnicianBean;
import com.bradano.action.bean.TypeBean;
import com.bradano.action.bean.UserInfoBean;
import com.bradano.action.bean.updLoadMediaBean;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.httpapi.http.RequestBean.From;
import com.bradano.httpapi.http.RequestBean.Part;
import com.bradano.thirtymin.network.request.RequestEncryptKt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The older screens' server calls. Each makes a RequestBean: a form post to the server
 * (HttpManager.baseUrl + path), signed through the program's encrypt(), whose answer reaches the
 * listener typed as its caller reads it. A part named "data" is the answer's data (or, for the
 * beans that hold the envelope, the whole answer); other parts are the members of data of their
 * names. Calls whose answer is not read hand on data as text.
 */
public class ApiImpl {

    /**
     * Simple class name of the screen that built this instance, so two screens of the same class
     * share one tag; every request this instance builds carries it.
     */
    private final String tag;

    /** The requests are tagged with the screen's name, which cancels them when it closes. */
    public ApiImpl(Context context) {
        tag = context.getClass().getSimpleName();
    }

    /**
     * Reads fields as alternating names and values: index 0 is a name, index 1 its value, and so
     * on. An odd count fails with ArrayIndexOutOfBoundsException on the last name, a name that is
     * not a String fails the cast, and a repeated name keeps only its last value. Example:
     * fields("user_id", "7", "page", "1") becomes the map {user_id=7, page=1}, and the HashMap
     * does not keep the order in which the pairs were given. Any number of parts, including none,
     * is passed on as given.
     */
    private RequestBean post(String path, Object[] fields, Part... parts) {
        Map<String, Object> form = new HashMap<>();
        // Steps by two so each pass takes one name and the value after it; an empty array skips
        // the loop and posts an empty form.
        for (int i = 0; i < fields.length; i += 2) {
            form.put((String) fields[i], fields[i + 1]);
        }
        // The whole form goes through encrypt in one piece, after every pair is in, so encrypt
        // sees the final values.
        return new RequestBean(tag, path, RequestEncryptKt.encrypt(form), parts);
    }

    /**
     * Returns the varargs array itself, so call sites read as name, value, name, value; with no
     * arguments it gives an empty array, as in getCityList.
     */
    private static Object[] fields(Object... namesAndValues) {
        return namesAndValues;
    }

    private static Part data(Type type) {
        return new Part("data", From.DATA, type);
    }

    private static Part answer(Type type) {
        return new Part("data", From.ANSWER, type);
    }

    private static Part member(String name, Type type) {
        return new Part(name, From.MEMBER, type);
    }

    private static Part done() {
        return data(String.class);
    }

    /**
     * A class literal cannot carry a type argument, so this builds the type at run time:
     * listOf(CityBean.class) gives ArrayList<CityBean>, which lets Gson turn a JSON array into
     * typed items.
     */
    private static Type listOf(Type item) {
        return TypeToken.getParameterized(ArrayList.class, item).getType();
    }

    /**
     * Works like listOf but builds JsonListBean<item>, the paged list; JsonListBean has to declare
     * exactly one type parameter, or Gson's getParameterized throws IllegalArgumentException.
     */
    private static Type pageOf(Type item) {
        return TypeToken.getParameterized(JsonListBean.class, item).getType();
    }

    /* ---------------------------------- catalogue ---------------------------------- */

    public RequestBean getCityList() {
        // No form fields, so encrypt receives an empty map.
        return post("api/city/get_city_list", fields(), data(listOf(CityBean.class)));
    }

    public RequestBean getBannerList(String slideType) {
        return post("api/slide_item/get_slide_list", fields("slide_type", slideType), data(pageOf(BannerBean.class)));
    }

    public RequestBean getCallTip() {
        return post("api/index/get_notice", fields(), data(listOf(CallBean.class)));
    }

    /**
     * Two parts are read from data by name: the list of massages, and the page count as text.
     */
    public RequestBean getIndexList(String cityId, String cateId, String lat, String lng, String page) {
        return post("api/index/get_massage_list_v4",
                fields("city_id", cityId, "cate_id", cateId, "lat", lat, "lng", lng, "page", page),
                member("massages", listOf(MassageBean.class)), member("page_count", String.class));
    }

    public RequestBean getTechnicianList(String lat, String lng, String cityId, String goodsId, String page,
                                         String status, String keywords) {
        // Fills the six extra filters with empty strings, so sex, massage_type, traffic_type,
        // min_price, max_price and supplier_id are still sent, each as "".
        return getTechnicianList(lat, lng, cityId, goodsId, page, status, keywords, "", "", "", "", "", "");
    }

    public RequestBean getTechnicianList(String lat, String lng, String cityId, String goodsId, String page,
                                         String status, String keywords, String sex, String massageType,
                                         String trafficType, String minPrice, String maxPrice, String supplierId) {
        // Same path and same form as getTechnicianListNew; only the answer type differs, a page of
        // TechnicianBean here against one MassagerListBean there.
        return post("api/massage/get_massage_list_v2", massagistFilter(lat, lng, cityId, goodsId, page, status,
                keywords, sex, massageType, trafficType, minPrice, maxPrice, supplierId), data(pageOf(TechnicianBean.class)));
    }

    public RequestBean getTechnicianListNew(String lat, String lng, String cityId, String goodsId, String page,
                                            String status, String keywords, String sex, String massageType,
                                            String trafficType, String minPrice, String maxPrice, String supplierId) {
        return post("api/massage/get_massage_list_v2", massagistFilter(lat, lng, cityId, goodsId, page, status,
                keywords, sex, massageType, trafficType, minPrice, maxPrice, supplierId), data(MassagerListBean.class));
    }

    /**
     * Shared by both list calls so their forms stay the same: 13 name, value pairs, 26 entries, in
     * the order post reads them.
     */
    private static Object[] massagistFilter(String lat, String lng, String cityId, String goodsId, String page,
                                            String status, String keywords, String sex, String massageType,
                                            String trafficType, String minPrice, String maxPrice, String supplierId) {
        return fields("lat", lat, "lng", lng, "city_id", cityId, "goods_id", goodsId, "page", page, "status", status,
                "keywords", keywords, "sex", sex, "massage_type", massageType, "traffic_type", trafficType,
                "min_price", minPrice, "max_price", maxPrice, "supplier_id", supplierId);
    }

    /** The technician's own profile. */
    public RequestBean getMassageInfo(String massageId) {
        // This overload sends only massage_id to get_massage_center. The four-argument one below
        // posts position and user as well to get_massage_info_v2. Both read a TechnicianBean.
        return post("api/massage/get_massage_center", fields("massage_id", massageId), data(TechnicianBean.class));
    }

    public RequestBean getMassageInfo(String lat, String lng, String userId, String massageId) {
        return post("api/massage/get_massage_info_v2",
                fields("lat", lat, "lng", lng, "user_id", userId, "massage_id", massageId), data(TechnicianBean.class));
    }

    public RequestBean getServiceList(String cityId) {
        return post("api/index/get_supplier_list", fields("city_id", cityId), data(listOf(SupplierBean.class)));
    }

    public RequestBean getShopInfo(String massageId, String supplierId) {
        return post("api/supplier_index/get_supplier_info",
                fields("massage_id", massageId, "supplier_id", supplierId), data(ShopDetailBean.class));
    }

    public RequestBean getGoodsList(String cityId, String cateId, String recommend, String keywords, String page) {
        // Reads the whole answer, not only data, as a GoodsListBean, as the complaint calls below
        // also do.
        return post("api/goods/get_goods_lists_new", fields("city_id", cityId, "cate_id", cateId,
                "recommend", recommend, "keywords", keywords, "page", page), answer(GoodsListBean.class));
    }

    public RequestBean searchGood(String userId, String cityId) {
        return post("api/record_search/get_search_list_v2", fields("user_id", userId, "city_id", cityId),
                data(listOf(TypeBean.class)));
    }

    public RequestBean getCommentCount(String massageId) {
        return post("api/massage/get_comment_count", fields("massage_id", massageId), data(CommentCountBean.class));
    }

    public RequestBean getCommentList(String massageId, String userType, String type, String page) {
        return post("api/massage/get_comment_list",
                fields("massage_id", massageId, "user_type", userType, "type", type, "page", page),
                data(pageOf(CommentsBean.class)));
    }

    public RequestBean getArticle(String articleId) {
        // Only data's post_content member is read, as text; getWebContent reads the same member
        // but chooses the page by type.
        return post("api/portal_post/get_article", fields("article_id", articleId), member("post_content", String.class));
    }

    public RequestBean getArticleDefault(String articleId) {
        // Builds exactly the request getArticle builds, with the same path, form and part.
        return getArticle(articleId);
    }

    public RequestBean getWebContent(String type) {
        return post("api/portal_post/get_web_content", fields("type", type), member("post_content", String.class));
    }

    /* ---------------------------------- favourites ---------------------------------- */

    public RequestBean addCollect(String userId, String collectId, String type) {
        return post("api/collection/do_collection", fields("user_id", userId, "collect_id", collectId, "type", type), done());
    }

    /**
     * Same path and field names as addCollect, with massageId sent as collect_id; only the answer
     * differs, read here as a MyMsg instead of text.
     */
    public RequestBean collectTechnician(String userId, String massageId, String type) {
        return post("api/collection/do_collection", fields("user_id", userId, "collect_id", massageId, "type", type),
                data(MyMsg.class));
    }

    public RequestBean cancelCollection(String userId, String collectId, String type) {
        // Sends the same request as addCollect with the same three fields; nothing in this code
        // tells the two calls apart.
        return addCollect(userId, collectId, type);
    }

    public RequestBean myCollectionList(String userId, String page, String type) {
        // Only type "2" reads pages of TechnicianBean. Any other value reads pages of ServiceBean,
        // including null, since "2".equals(null) is false.
        Type item = "2".equals(type) ? TechnicianBean.class : ServiceBean.class;
        return post("api/collection/get_collection_list", fields("user_id", userId, "page", page, "type", type),
                data(pageOf(item)));
    }

    /* ---------------------------------- orders ---------------------------------- */

    /** goodsNumbers: the chosen services' form fields (goods_number_<goods id> to their count). */
    public RequestBean checkout(String massageId, String userId, String goodsId, String addressId, String serviceTime,
                                String bonusId, Map<String, String> goodsNumbers) {
        // Sends app_version as an empty string.
        return checkout(massageId, userId, goodsId, addressId, serviceTime, bonusId, goodsNumbers, "");
    }

    public RequestBean checkout(String massageId, String userId, String goodsId, String addressId, String serviceTime,
                                String bonusId, Map<String, String> goodsNumbers, String appVersion) {
        // Builds the flat name, value list by hand because the goods counts are a variable set of
        // fields: each map entry adds its key and then its value. Example: {goods_number_12=2}
        // gives goods_number_12, 2, then massage_id, massageId and the rest, ending with
        // app_version.
        List<Object> form = new ArrayList<>();
        for (Map.Entry<String, String> count : goodsNumbers.entrySet()) {
            form.add(count.getKey());
            form.add(count.getValue());
        }
        // The fixed fields come after the counts. If goodsNumbers held a key such as user_id, post
        // would keep the later, fixed value. An empty map leaves only these 7 pairs.
        form.addAll(java.util.Arrays.asList("massage_id", massageId, "user_id", userId, "goods_id", goodsId,
                "address_id", addressId, "service_time", serviceTime, "bonus_id", bonusId, "app_version", appVersion));
        // toArray yields the Object[] that post reads in pairs.
        return post("api/user_order/do_checkout_v2", form.toArray(), data(CheckOrderBean.class));
    }

    public RequestBean addOrder(String massageId, String userId, String goodsId, String addressId, String serviceTime,
                                String bonusId, String serviceType, String postscript, String lat, String lng) {
        // Ten pairs are sent; of the answer only data's order_data member is read, as text.
        return post("api/order_info/add_order", fields("massage_id", massageId, "user_id", userId, "goods_id", goodsId,
                "address_id", addressId, "service_time", serviceTime, "bonus_id", bonusId, "service_type", serviceType,
                "postscript", postscript, "lat", lat, "lng", lng), member("order_data", String.class));
    }

    /** userType: "0" the customer, "1" the technician. */
    public RequestBean getUserOrder(String userId, String page, String userType, String status) {
        return post("api/order_info/get_order_lists_v2",
                fields("user_id", userId, "page", page, "user_type", userType, "status", status), data(pageOf(OrderBean.class)));
    }

    public RequestBean deleteOrder(String userId, String orderId, String userType) {
        return post("api/order_info/del_user_order", fields("user_id", userId, "order_id", orderId, "user_type", userType),
                done());
    }

    public RequestBean doComment(String userId, String orderId, String content, String rank) {
        return post("api/order_info/do_comment",
                fields("user_id", userId, "order_id", orderId, "content", content, "comment_rank", rank), done());
    }

    public RequestBean applyInvoice(String userId, String orderId, String invType, String invContent, String content,
                                    String invPayee, String email) {
        return post("api/user_order/do_invoice", fields("user_id", userId, "order_id", orderId, "inv_type", invType,
                "inv_content", invContent, "content", content, "inv_payee", invPayee, "email", email), done());
    }

    public RequestBean payList(String userId, String orderId) {
        return post("api/user_order/apply_pay", fields("user_id", userId, "order_id", orderId), data(Paylist.class));
    }

    /** Answers with the text of the answer, which carries the payment SDK's data. */
    public RequestBean payForBalance(String userId, String orderId, String payId) {
        return post("api/user_order/do_pay", fields("user_id", userId, "order_id", orderId, "pay_id", payId));
    }

    /** Answers with the text of the answer (see RefundBean). */
    public RequestBean get_order_difference(String userId, String orderId) {
        return post("api/user_order/apply_diff", fields("user_id", userId, "order_id", orderId));
    }

    public RequestBean difference_pay(String userId, String orderId, String payId, String amount) {
        return post("api/user_order/do_diff_pay",
                fields("user_id", userId, "order_id", orderId, "pay_id", payId, "amount", amount));
    }

    public RequestBean applyBackOrder(String userId, String orderId) {
        // Reads four members of data: the services, the refund reasons, and the order number and
        // amount as text.
        return post("api/user_refund/apply_refund", fields("user_id", userId, "order_id", orderId),
                member("list", listOf(ServiceBean.class)), member("reason", listOf(TypeBean.class)),
                member("order_sn", String.class), member("order_amount", String.class));
    }

    public RequestBean doBackOrder(String userId, String orderId, String backReason, String refundDesc) {
        return post("api/user_refund/do_refund", fields("user_id", userId, "order_id", orderId,
                "back_reason", backReason, "refund_desc", refundDesc), done());
    }

    public RequestBean backOrderList(String userId, String status, String page) {
        return post("api/user_order/back_order_lists", fields("user_id", userId, "status", status, "page", page),
                data(pageOf(BackOrderBean.class)));
    }

    /* ---------------------------------- complaints ---------------------------------- */

    public RequestBean getComplaintType() {
        return post("api/order_info/get_complaint_type", fields(), answer(ComplaintReportingOperationItemBean.class));
    }

    /** filePaths: a JSON array of the local files to upload. */
    public RequestBean updLoadMedia(String userId, String filePaths) {
        // The request is built first, with the form and the answer part; the files are attached
        // afterwards, one for each path.
        RequestBean request = post("api/order_info/complaint_upload", fields("user_id", userId),
                answer(updLoadMediaBean.class));
        // Gson parses the JSON array of paths into a List<String>; "[]" gives an empty list, and
        // no file is attached.
        for (String path : new Gson().<List<String>>fromJson(filePaths, new TypeToken<List<String>>() {
        }.getType())) {
            // Every file goes under the same name up_file[], once per path, so three paths give
            // three up_file[] entries. The value file() returns is not used; the method returns
            // request itself.
            request.file("up_file[]", path);
        }
        return request;
    }

    public RequestBean saveComplaint(String userId, String orderId, String typeId, String desc, String upfile) {
        return post("api/order_info/save_complaint", fields("user_id", userId, "order_id", orderId, "type_id", typeId,
                "desc", desc, "upfile", upfile), done());
    }

    public RequestBean getComplaints(String userId, String status, String page) {
        return post("api/order_info/get_complaints", fields("user_id", userId, "status", status, "page", page),
                answer(ComplaintsListBean.class));
    }

    public RequestBean getComplaintsReportOrderDetail(String userId, String id) {
        return post("api/order_info/get_complaint_info", fields("user_id", userId, "id", id),
                answer(ComplaintsDetailBean.class));
    }

    /* ---------------------------------- the user ---------------------------------- */

    public RequestBean getMyAddressList(String userId) {
        return post("api/user/get_address_list", fields("user_id", userId), data(listOf(AddressBean.class)));
    }

    public RequestBean editAddress(String addressId, String lat, String lng, String position, String address,
                                   String consignee, String mobile, String userId) {
        // address_id has to stay the last pair: the branch below drops the final two entries,
        // which removes exactly that pair, and in any other place another field would be dropped
        // instead.
        Object[] form = fields("lat", lat, "lng", lng, "position", position, "address", address,
                "consignee", consignee, "mobile", mobile, "user_id", userId, "address_id", addressId);
        // A new address has no id yet.
        return post("api/user/update_address", addressId == null || addressId.isEmpty()
                ? java.util.Arrays.copyOf(form, form.length - 2) : form, done());
    }

    public RequestBean setDefaultAddress(String userId, String addressId) {
        return post("api/user/set_default_address", fields("user_id", userId, "address_id", addressId), done());
    }

    public RequestBean delUserAddress(String userId, String addressId) {
        return post("api/user/del_user_address", fields("user_id", userId, "address_id", addressId), done());
    }

    public RequestBean myUserInfo(String userId) {
        return post("api/user/get_user_info", fields("user_id", userId), data(UserInfoBean.class));
    }

    public RequestBean updateUserInfo(String userId, String userName, String birthday, String sex) {
        return post("api/user/update_user_info",
                fields("user_id", userId, "user_name", userName, "birthday", birthday, "sex", sex), done());
    }

    public RequestBean updateUserPhoto(String userId, String photoPath) {
        // Same path as updateUserInfo, but the form holds only user_id, and the photo is attached
        // as the file avatar.
        return post("api/user/update_user_info", fields("user_id", userId), done()).file("avatar", photoPath);
    }

    public RequestBean getMyBonus(String userId, String status, String page) {
        return post("api/user/get_my_bonus", fields("user_id", userId, "status", status, "page", page),
                data(pageOf(QuanBean.class)));
    }

    public RequestBean getCouponList(String userId) {
        // Unlike getMyBonus, sends no status or page and reads a plain list of QuanBean, not a
        // page.
        return post("api/user_bonus/lists", fields("user_id", userId), data(listOf(QuanBean.class)));
    }

    public RequestBean getBonus(String userId, String typeId) {
        return post("api/user_bonus/get_bonus", fields("user_id", userId, "type_id", typeId), data(JsonMessageBean.class));
    }

    public RequestBean getBalanceInfo(String userId) {
        // data's list member is read as a page of MoneyBean, next to coin and clearing_amount as
        // text.
        return post("api/user/get_balance_info_new", fields("user_id", userId), member("list", pageOf(MoneyBean.class)),
                member("coin", String.class), member("clearing_amount", String.class));
    }

    public RequestBean getBankList(String userId) {
        return post("api/user/get_user_account", fields("user_id", userId), data(BankBean.class));
    }

    public RequestBean getTakeCash(String userId, String amount, String bankId, String userAccount, String realName,
                                   String publicBank) {
        // The chosen account's id goes out under the name type_id.
        return post("api/user/deposit", fields("user_id", userId, "amount", amount, "type_id", bankId,
                "user_account", userAccount, "real_name", realName, "public_bank", publicBank), done());
    }

    public RequestBean applyRecharge(String userId) {
        // Two lists are read from data: recharge options as TypeBean, and pay methods as
        // Paylist.ListBean.
        return post("api/order_info/apply_recharge", fields("user_id", userId),
                member("recharge_list", listOf(TypeBean.class)), member("pay_list", listOf(Paylist.ListBean.class)));
    }

    public RequestBean getPromotion(String userId) {
        // Builds its part directly instead of through data(), member() or answer(): From.DATA
        // under the name promotion_list rather than data.
        return post("api/user/get_recharge_activity", fields("user_id", userId),
                new Part("promotion_list", From.DATA, listOf(Promotionlist.ListBean.class)));
    }

    /** Answers with the text of the answer, which carries the payment SDK's data. */
    public RequestBean rechargeMoney(String userId, String payId, String amount) {
        return post("api/order_info/recharge", fields("user_id", userId, "pay_id", payId, "amount", amount));
    }

    /** userType: "0" the customer, "1" the technician. */
    public RequestBean myMessageList(String page, String userType, String userId) {
        return post("api/message/get_message_lists", fields("page", page, "user_type", userType, "user_id", userId),
                data(pageOf(MessageBean.class)));
    }

    public RequestBean getMessageInfo(String userId, String userType, String messageId) {
        // messageId is sent as m_id, as in deleteMessage.
        return post("api/message/get_message_info", fields("user_id", userId, "user_type", userType, "m_id", messageId),
                data(MessageBean.class));
    }

    public RequestBean deleteMessage(String messageId, String userId, String userType) {
        return post("api/message/del_message", fields("m_id", messageId, "user_id", userId, "user_type", userType), done());
    }

    /* ---------------------------------- the technician ---------------------------------- */

    /** The technician's login: the technician (massage_id) on success. */
    public RequestBean massageLogin(String mobile, String password) {
        return post("api/massage/do_login", fields("mobile", mobile, "password", password), data(TechnicianBean.class));
    }

    /** The services the technician offers. */
    public RequestBean getMassageGoods(String massageId) {
        return post("api/massage/get_goods_lists", fields("massage_id", massageId), data(listOf(ServiceBean.class)));
    }

    /** status: "5" online, "4" offline, "1" on signing out. */
    public RequestBean massageStatusNew(String massageId, String status) {
        return post("api/massage/cut_massage_status_new", fields("massage_id", massageId, "status", status),
                data(JsonMessageBean.class));
    }

    public RequestBean massageErgency(String massageId) {
        return post("api/massage/massage_ergency", fields("massage_id", massageId), data(JsonMessageBean.class));
    }

    public RequestBean editMassagePosition(String massageId, String lat, String lng, String address) {
        return post("api/massage/edit_massage_position",
                fields("massage_id", massageId, "lat", lat, "lng", lng, "address", address), done());
    }

    public RequestBean loginOut(String massageId) {
        return post("api/massage/sign_out", fields("massage_id", massageId), data(JsonMessageBean.class));
    }

    public RequestBean faceRecognitionPunch(String massageId, String photoPath, String lat, String lng) {
        // The photo goes as the file upfile, beside a form of the id and the position.
        return post("api/massage/face_punch", fields("massage_id", massageId, "lat", lat, "lng", lng), done())
                .file("upfile", photoPath);
    }

    public RequestBean getMassageAppointment(String massageId) {
        return post("api/massage/get_massage_appointment", fields("massage_id", massageId), data(ServiceTime.class));
    }

    public RequestBean editMassageAppointment(String massageId, String date, String startTime, String endTime) {
        // Date, start and end are sent as the text they are given; the answer is read as a
        // JsonMessageBean.
        return post("api/massage/edit_massage_appointment",
                fields("massage_id", massageId, "date", date, "start_time", startTime, "end_time", endTime),
                data(JsonMessageBean.class));
    }
}
