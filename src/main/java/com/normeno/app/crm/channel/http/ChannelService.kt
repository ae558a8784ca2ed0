/*
 * Declares the Retrofit contract the CRM app uses to talk to its backend, covering users and
 * passwords, messages, sub-order authorization, visits, customers with their licences and
 * contacts, products, home statistics, orders, cart ordering, purchasing, personal and team
 * performance, and sharing. Retrofit builds a proxy from the annotations. It turns each call's
 * arguments into a query string, a form body or a multipart body on a relative path, which is
 * resolved against the client's base URL. Every method except getNewShareDrugWord returns an
 * RxJava Observable of BaseResponse, so the request only goes out once something subscribes. Lists
 * are paged with offset and limit, and the lists with many filters also take a QueryMap.
 */
package com.normeno.app.crm.channel.http

import com.normeno.app.crm.channel.bean.AllotClaimBean
import com.normeno.app.crm.channel.bean.AptitudeDetailBean
import com.normeno.app.crm.channel.bean.AreaSelectionBean
import com.normeno.app.crm.channel.bean.AuthApplyDetilaBean
import com.normeno.app.crm.channel.bean.BDListBean
import com.normeno.app.crm.channel.bean.BillDetailBean
import com.normeno.app.crm.channel.bean.ChangePasswordBean
import com.normeno.app.crm.channel.bean.CommandDetailBean
import com.normeno.app.crm.channel.bean.ConditionBean
import com.normeno.app.crm.channel.bean.ContactMobileBean
import com.normeno.app.crm.channel.bean.ControlGoodsBean
import com.normeno.app.crm.channel.bean.CouponListBean
import com.normeno.app.crm.channel.bean.CustomerAptitudeBean
import com.normeno.app.crm.channel.bean.CustomerTypeBean
import com.normeno.app.crm.channel.bean.DiscountsDataBean
import com.normeno.app.crm.channel.bean.ExpressBean
import com.normeno.app.crm.channel.bean.FetchReorderBean
import com.normeno.app.crm.channel.bean.FollowUpBean
import com.normeno.app.crm.channel.bean.GoodsDetailBean
import com.normeno.app.crm.channel.bean.GoodsFlowDetailHeaderBean
import com.normeno.app.crm.channel.bean.HomeStatisticsBean
import com.normeno.app.crm.channel.bean.ItemCategoryAndMerchantBean
import com.normeno.app.crm.channel.bean.ItemContactPersonBean
import com.normeno.app.crm.channel.bean.ItemCustomerBean
import com.normeno.app.crm.channel.bean.ItemDrugBean
import com.normeno.app.crm.channel.bean.ItemGoodsBean
import com.normeno.app.crm.channel.bean.ItemGoodsFlowBean
import com.normeno.app.crm.channel.bean.ItemGoodsFlowDetailListBean
import com.normeno.app.crm.channel.bean.ItemMyBillBean
import com.normeno.app.crm.channel.bean.ItemOrderBean
import com.normeno.app.crm.channel.bean.ItemOrderDetailBean
import com.normeno.app.crm.channel.bean.ItemShoppingGoodBean
import com.normeno.app.crm.channel.bean.ItemStore
import com.normeno.app.crm.channel.bean.ItemTeamAccountsBean
import com.normeno.app.crm.channel.bean.ItemTeamAchievementRankBean
import com.normeno.app.crm.channel.bean.ItemVisitBean
import com.normeno.app.crm.channel.bean.MerchantDetailBean
import com.normeno.app.crm.channel.bean.MineBean
import com.normeno.app.crm.channel.bean.MineCustomerBean
import com.normeno.app.crm.channel.bean.MineCustomerOtherBean
import com.normeno.app.crm.channel.bean.ModifyCartBean
import com.normeno.app.crm.channel.bean.MsgCountBean
import com.normeno.app.crm.channel.bean.MsgListBean
import com.normeno.app.crm.channel.bean.MyPerformanceChartBean
import com.normeno.app.crm.channel.bean.OrderGoodsTypeBean
import com.normeno.app.crm.channel.bean.OrderRedPointBean
import com.normeno.app.crm.channel.bean.OrderStatusBean
import com.normeno.app.crm.channel.bean.PersonalDataBean
import com.normeno.app.crm.channel.bean.ProductShareBean
import com.normeno.app.crm.channel.bean.PurchasingDataBean
import com.normeno.app.crm.channel.bean.RankBean
import com.normeno.app.crm.channel.bean.RefundDetailBean
import com.normeno.app.crm.channel.bean.SaleDataBean
import com.normeno.app.crm.channel.bean.ShopShareBean
import com.normeno.app.crm.channel.bean.SplashAd
import com.normeno.app.crm.channel.bean.StoreInfoBean
import com.normeno.app.crm.channel.bean.TeamAccountsBean
import com.normeno.app.crm.channel.bean.TeamAchievementHeaderBean
import com.normeno.app.crm.channel.bean.UploadPicturesBean
import com.normeno.app.crm.channel.bean.UserInfoBean
import com.normeno.app.crm.channel.bean.ValidateCodeBean
import com.normeno.app.crm.channel.bean.VersionInfoBean
import com.normeno.app.crm.channel.bean.VisitDetailBean
import com.normeno.app.crm.channel.bean.VisitFilterBean

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import okhttp3.RequestBody

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The methods have no bodies, so all of their meaning sits in the annotations. Renaming a Kotlin
 * method changes nothing on the wire, but editing a path string, a parameter name or a generic
 * response type changes the request sent or how its JSON is parsed. By default Retrofit checks a
 * method's annotations the first time it is invoked, so an annotation mistake shows up at call
 * time, not at compile time.
 */
interface ChannelService {

    /****************用户******************/
    @GET("user/selectAccount")
    fun selectAccount(
        @Query("mobile") mobile: String?
    ): Observable<BaseResponse<ConditionBean<UserInfoBean>>>

    /**
     * This is form-encoded, so userName and password travel in the request body rather than the
     * URL. A null argument is left out of the body instead of being sent empty.
     */
    @FormUrlEncoded
    @POST("user/login")
    fun login(
        @Field("userName") userName: String?,
        @Field("password") password: String?
    ): Observable<BaseResponse<UserInfoBean>>

    /**
     * The payload is parsed straight into MineBean rather than being wrapped in ConditionBean like
     * the paged lists.
     */
    @GET("person/index")
    fun getMine(): Observable<BaseResponse<MineBean>>

    /**
     * The path argument fills exactly one URL segment and is percent-encoded, so a value
     * containing a slash becomes %2F instead of a deeper path. A null path makes Retrofit throw
     * IllegalArgumentException while building the request. The limit and offset values page the
     * result, and a null one is simply not sent.
     */
    @GET("message/{path}")
    fun getMessageList(@Path("path") path: String?, @Query("limit") limit: Int?, @Query("offset") offset: Int?): Observable<BaseResponse<ConditionBean<MsgListBean>>>

    /**
     * This uses the same message/{path} template as getMessageList, so the caller chooses the
     * concrete endpoint, but the body here is parsed as MsgCountBean. The id is appended as a
     * query parameter and is dropped when null.
     */
    @GET("message/{path}")
    fun getMessageById(@Path("path") path: String?, @Query("id") id: String?): Observable<BaseResponse<MsgCountBean>>

    @GET("message/countMessage")
    fun getMessageCount(): Observable<BaseResponse<MsgCountBean>>

    /**
     * This identifies the account by userId and sends no original password, unlike
     * modifyUserPassword, which sends oriPwd next to newPwd.
     */
    @FormUrlEncoded
    @POST("user/forgetUserPassword")
    fun forgetUserPassword(
        @Field("newPwd") newPwd: String?,
        @Field("userId") userId: String?
    ): Observable<BaseResponse<Any>>

    /**
     * Both passwords go in the form body, and the reply is parsed into ChangePasswordBean rather
     * than left untyped.
     */
    @FormUrlEncoded
    @POST("user/modifyUserPassword")
    fun modifyUserPassword(
        @Field("oriPwd") oriPwd: String?,
        @Field("newPwd") newPwd: String?
    ): Observable<BaseResponse<ChangePasswordBean>>

    /**
     * Requesting a code is a form POST, while checking it is a GET. So the mobile number travels
     * in the body here but in the URL query in checkValidateCode.
     */
    @FormUrlEncoded
    @POST("user/getValidateCode")
    fun getValidateCode(@Field("mobile") mobile: String?): Observable<BaseResponse<ValidateCodeBean>>

    /**
     * Both values become URL query parameters, and a null one is omitted rather than sent blank.
     */
    @GET("user/checkValidateCode")
    fun checkValidateCode(
        @Query("mobile") mobile: String?,
        @Query("validateCode") validateCode: String?
    ): Observable<BaseResponse<Any>>

    /****************版本******************/
    @GET("version/findLatestVersion")
    fun getLatestVersion(): Observable<BaseResponse<VersionInfoBean>>

    /****************子订单******************/
    @GET("grantInfo/previewSubOrderStores")
    fun getPreviewSubOrderStores(
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
        @Query("latitude") latitude: String?,
        @Query("longitude") longitude: String?
    ): Observable<BaseResponse<ConditionBean<ItemDrugBean>>>

    /**
     * This pages with limit and offset only. The store preview above it also passes latitude and
     * longitude as strings.
     */
    @GET("grantInfo/previewSubOrderSkus")
    fun getPreviewSubOrderSkus(
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?
    ): Observable<BaseResponse<ConditionBean<ItemGoodsBean>>>

    /**
     * The payload is typed Any, so no bean shape is imposed on the response data, and callers get
     * only what BaseResponse itself exposes in typed form.
     */
    @GET("grantInfo/applySubOrder")
    fun applySubOrder(): Observable<BaseResponse<Any>>

    /**
     * skuIds is a single String, so several SKUs can only be sent as one value the caller has
     * already joined together. Retrofit encodes it as one query parameter.
     */
    @GET("grantInfo/chooseProducts")
    fun chooseProducts(
        @Query("skuIds") skuIds: String?,
        @Query("merchantId") merchantId: String?
    ): Observable<BaseResponse<Any>>

    /**
     * As with chooseProducts, several merchant ids have to arrive as one pre-joined string,
     * because Retrofit sends this as a single query value.
     */
    @GET("grantInfo/chooseStores")
    fun chooseStores(
        @Query("merchantIds") merchantIds: String?
    ): Observable<BaseResponse<Any>>

    /**
     * Here limit and offset are typed String, while the other paged methods use Int. Retrofit
     * writes either as text, so the query string takes the same form.
     */
    @GET("grantInfo/previewSubOrderStoreSkus")
    fun getPreviewSubOrderStoreSkus(
        @Query("merchantId") merchantId: String?,
        @Query("type") type: String?,
        @Query("limit") limit: String?,
        @Query("offset") offset: String?
    ): Observable<BaseResponse<AuthApplyDetilaBean>>

    /****************拜访******************/
    @GET("visit/listVisit")
    fun listVisits(
        @QueryMap params: Map<String, String>,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?
    ): Observable<BaseResponse<ConditionBean<ItemVisitBean>>>

    /**
     * Each map entry becomes one form field whose value is the entry's string conversion. A null
     * key or value makes Retrofit throw IllegalArgumentException before anything is sent.
     */
    @FormUrlEncoded
    @POST("visit/addVisit")
    fun addVisit(
        @FieldMap params: HashMap<String, Any>
    ): Observable<BaseResponse<Any>>

    /**
     * Each map entry becomes its own multipart part, named after its key, with the RequestBody as
     * the part's content. The media type of each body is whatever the caller gave it.
     */
    @Multipart
    @POST("visit/upload")
    fun uploadVisitPictures(
        @PartMap formDataMap: HashMap<String, RequestBody>
    ): Observable<BaseResponse<UploadPicturesBean>>

    @GET("visit/visitTypeList")
    fun getVisitTypeList(): Observable<BaseResponse<VisitFilterBean>>

    /**
     * A null id leaves the parameter out entirely, so the server sees no id at all rather than an
     * empty one.
     */
    @GET("visit/visitDetails")
    fun getVisitDetail(@Query("id") id: String?): Observable<BaseResponse<VisitDetailBean>>

    /****************客户******************/
    @GET("merchant/myMerchantList")
    fun getMyMerchantList(@QueryMap params: Map<String, String>, @Query("offset") offset: Int?, @Query("limit") limit: Int?): Observable<BaseResponse<MineCustomerBean>>

    @GET("merchant/myMerchantOtherData")
    fun getMyMerchantOtherData(): Observable<BaseResponse<MineCustomerOtherBean>>

    /**
     * The request takes the same shape as getMyMerchantList, with the filter map plus offset and
     * limit. The rows, however, come back inside ConditionBean<ItemCustomerBean> rather than a
     * dedicated bean.
     */
    @GET("merchant/allMerchantList")
    fun getAllMerchantList(@QueryMap params: Map<String, String>, @Query("offset") offset: Int?, @Query("limit") limit: Int?): Observable<BaseResponse<ConditionBean<ItemCustomerBean>>>

    @GET("merchant/claimCustomer")
    fun claimCustomer(@Query("merchantId") merchantId: String?, @Query("userId") userId: String?): Observable<BaseResponse<AllotClaimBean>>

    /**
     * The Kotlin default is filled in by the compiler before the proxy is reached. Calling with no
     * argument therefore still sends searchName, with no text after the equals sign, whereas
     * passing null would omit it.
     */
    @GET("merchant/switchOrAssignCustomer")
    fun switchOrAssignCustomer(@Query("searchName") searchName: String? = ""): Observable<BaseResponse<ConditionBean<BDListBean.Row>>>

    /**
     * isAllCustomer is an Int query value, and a null one leaves the parameter off.
     */
    @GET("merchant/details")
    fun getMerchantDetail(@Query("merchantId") merchantId: String?, @Query("isAllCustomer") isAllCustomer: Int?): Observable<BaseResponse<MerchantDetailBean>>

    /**
     * All four values go in the form body as strings, including the coordinates. A null one is
     * dropped from the body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("merchant/modifyMerchantMap")
    fun modifyMerchantMap(@Field("address") address: String?, @Field("latitude") latitude: String?, @Field("longitude") longitude: String?, @Field("merchantId") merchantId: String?): Observable<BaseResponse<Any>>

    @GET("merchant/getMerchantBySaleId")
    fun getMerchantBySaleId(@Query("merchantId") merchantId: String?): Observable<BaseResponse<OrderGoodsTypeBean>>

    @GET("merchant/areaList")
    fun getAreaList(): Observable<BaseResponse<AreaSelectionBean>>

    @GET("merchant/merchantTypeList")
    fun getMerchantTypeList(): Observable<BaseResponse<CustomerTypeBean>>

    /**
     * This is paged like the lists but returns ItemShoppingGoodBean directly, with no
     * ConditionBean wrapper.
     */
    @GET("merchant/shoppingCartProduct")
    fun getShoppingCartProduct(
        @Query("merchantId") merchantId: String?,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?
    ): Observable<BaseResponse<ItemShoppingGoodBean>>

    @GET("merchant/storeProductList")
    fun getStoreProductList(
        @Query("merchantId") merchantId: String?,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?
    ): Observable<BaseResponse<ControlGoodsBean>>

    /**
     * This hits the same merchantContact/list endpoint, with the same parameters, as
     * getContactPersonList. Only the bean the JSON is parsed into differs, so a change to that
     * response's shape affects both.
     */
    @GET("merchantContact/list")
    fun getContactList(
        @Query("merchantId") merchantId: String?,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?
    ): Observable<BaseResponse<ConditionBean<ContactMobileBean>>>

    /**
     * All six contact values are sent in the URL query string of a GET, and any null value is
     * omitted.
     */
    @GET("merchantContact/addContact")
    fun addContact(
        @Query("contactBirth") contactBirth: String?,
        @Query("merchantId") merchantId: String?,
        @Query("contactJob") contactJob: String?,
        @Query("contactMobile") contactMobile: String?,
        @Query("contactName") contactName: String?,
        @Query("contactSex") contactSex: String?
    ): Observable<BaseResponse<Any>>

    /**
     * Unlike addContact, the contact is identified by the Int contactId, and no merchantId is
     * sent.
     */
    @GET("merchantContact/modify")
    fun modifyContact(
        @Query("contactBirth") contactBirth: String?,
        @Query("contactId") contactId: Int?,
        @Query("contactJob") contactJob: String?,
        @Query("contactMobile") contactMobile: String?,
        @Query("contactName") contactName: String?,
        @Query("contactSex") contactSex: String?
    ): Observable<BaseResponse<Any>>

    /****************资质******************/
    @GET("merchant/queryLicenseAudits")
    fun getLicenseAudits(@Query("merchantId") merchantId: String?): Observable<BaseResponse<CustomerAptitudeBean>>

    /**
     * This takes the same single merchantId as getLicenseAudits but parses the reply into
     * AptitudeDetailBean.
     */
    @GET("merchant/license")
    fun getLicenseDetail(@Query("merchantId") merchantId: String?): Observable<BaseResponse<AptitudeDetailBean>>

    /**
     * This shares its path and parameters with getContactList; each row is parsed as
     * ItemContactPersonBean instead.
     */
    @GET("merchantContact/list")
    fun getContactPersonList(
        @Query("merchantId") merchantId: String?,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?
    ): Observable<BaseResponse<ConditionBean<ItemContactPersonBean>>>

    /**
     * type is passed as a String query value and is dropped when null.
     */
    @GET("merchant/queryVoucher")
    fun getVoucherList(@Query("merchantId") merchantId: String?, @Query("type") type: String?): Observable<BaseResponse<CouponListBean>>

    /****************商品******************/
    @GET("sku/findSalesDetail")
    fun getSalesDetail(
        @Query("skuId") skuId: String?,
        @Query("period") period: String?
    ): Observable<BaseResponse<SaleDataBean>>

    /**
     * The QueryMap entries are written before offset and limit. If the map also holds an offset or
     * limit key, both copies appear in the URL, because Retrofit allows repeated names.
     */
    @GET("sku/analyzeSkuList")
    fun getSkuAnalysisList(
        @QueryMap params: Map<String, String>,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?
    ): Observable<BaseResponse<ConditionBean<ItemGoodsFlowBean>>>

    /**
     * isPurchased is sent as a String while sortType is an Int. Each null argument is omitted, so
     * a partly filled search sends only what is set.
     */
    @GET("sku/analyzeSkuDetail")
    fun getSkuDetailAnalysis(
        @Query("skuId") skuId: String?,
        @Query("isPurchased") isPurchased: String?,
        @Query("sortType") sortType: Int?,
        @Query("filter") filter: String?,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?
    ): Observable<BaseResponse<ConditionBean<ItemGoodsFlowDetailListBean>>>

    /**
     * This takes the same skuId and filter as getSkuDetailAnalysis, but with no paging, and
     * returns a single GoodsFlowDetailHeaderBean.
     */
    @GET("sku/analyzeSkuDetailHead")
    fun getSkuDetailHead(
        @Query("skuId") skuId: String?,
        @Query("filter") filter: String?
    ): Observable<BaseResponse<GoodsFlowDetailHeaderBean>>

    /****************首页******************/
    @GET("index/statistics")
    fun getHomeStatistics(@QueryMap params: Map<String, String>): Observable<BaseResponse<HomeStatisticsBean>>

    /**
     * Because the default is null, calling with no argument sends no merchantId at all. The
     * payload is a bare ArrayList of SplashAd rather than a ConditionBean.
     */
    @GET("index/order/toast")
    fun getAdMsg(@Query("merchantId") merchantId: String? = null): Observable<BaseResponse<ArrayList<SplashAd>>>

    /**
     * There are no separate offset or limit parameters, so any paging must be carried inside the
     * map.
     */
    @GET("index/rank")
    fun getRank(@QueryMap params: Map<String, String>): Observable<BaseResponse<ConditionBean<RankBean>>>

    /****************订单******************/
    @GET("order/list")
    fun getOrderList(
        @QueryMap params: Map<String, String>,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?
    ): Observable<BaseResponse<ConditionBean<ItemOrderBean>>>

    /**
     * The detail comes back as a ConditionBean of ItemOrderDetailBean, that is, a list of rows
     * rather than one object.
     */
    @GET("order/detail")
    fun getOrderDetail(
        @Query("orderNo") orderNo: String?,
        @Query("orderResourceType") orderResourceType: String?,
        @Query("status") status: String?
    ): Observable<BaseResponse<ConditionBean<ItemOrderDetailBean>>>

    /**
     * This sends the same six order values in the query string as reAddCartSku, so one order's
     * fields can feed both calls. The reply is parsed as FollowUpBean.
     */
    @GET("order/update")
    fun updateOrder(
        @Query("merchantId") merchantId: String?,
        @Query("orderNo") orderNo: String?,
        @Query("orderCreateTime") orderCreateTime: String?,
        @Query("orderResourceType") orderResourceType: String?,
        @Query("orderStatus") orderStatus: String?,
        @Query("userId") userId: String?
    ): Observable<BaseResponse<FollowUpBean>>

    @GET("order/isRedPointShow")
    fun isRedPointShow(): Observable<BaseResponse<OrderRedPointBean>>

    /**
     * Although it sits with the order calls, the path is under message/. It pages by limit and
     * offset.
     */
    @GET("message/refundDetail")
    fun getRefundDetail(@Query("id") id: String?, @Query("limit") limit: Int?, @Query("offset") offset: Int?): Observable<BaseResponse<RefundDetailBean>>

    /**
     * This filters only through the map and returns OrderStatusBean instead of a list.
     */
    @GET("order/orderScreen")
    fun getOrderScreen(@QueryMap params: Map<String, String>): Observable<BaseResponse<OrderStatusBean>>

    @GET("order/logistics")
    fun getLogistics(@Query("orderNo") orderNo: String?): Observable<BaseResponse<ExpressBean>>

    /****************店铺******************/
    @GET("shop/findShopProductList")
    fun getShopProductList(
        @QueryMap params: Map<String, String>,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?
    ): Observable<BaseResponse<ConditionBean<ItemGoodsBean>>>

    /**
     * Both id and merchantId are optional query values; a null one is omitted.
     */
    @GET("shop/findShopProductDetail")
    fun getShopProductDetail(@Query("id") id: String?, @Query("merchantId") merchantId: String?): Observable<BaseResponse<GoodsDetailBean>>

    @GET("shop/findShoProductActivityInfo")
    fun getProductActivityInfo(@Query("merchantId") merchantId: String?, @Query("skuId") skuId: String?): Observable<BaseResponse<DiscountsDataBean>>

    @GET("shop/getUserShopCode")
    fun getUserShopCode(@Query("shopCode") shopCode: String?): Observable<BaseResponse<StoreInfoBean>>

    /****************下单******************/
    @GET("mkOrder/list")
    fun getCartOrderList(
        @QueryMap params: Map<String, String>,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?
    ): Observable<BaseResponse<ConditionBean<ItemDrugBean>>>

    /**
     * This takes the same merchantId and shopCode pair as doMake, but sends them in the URL of a
     * GET.
     */
    @GET("mkOrder/clearCart")
    fun clearCart(@Query("merchantId") merchantId: String?, @Query("shopCode") shopCode: String?): Observable<BaseResponse<Any>>

    /**
     * skuCount is a String form field, so the caller formats the number. The reply is parsed as
     * ModifyCartBean.
     */
    @FormUrlEncoded
    @POST("mkOrder/addCartSku")
    fun addCartSku(
        @Field("merchantId") merchantId: String?,
        @Field("skuId") skuId: String?,
        @Field("skuCount") skuCount: String?,
        @Field("shopCode") shopCode: String?
    ): Observable<BaseResponse<ModifyCartBean>>

    /** 重新拉单 **/
    @GET("mkOrder/reAddCartSku")
    fun reAddCartSku(
        @Query("merchantId") merchantId: String?,
        @Query("orderNo") orderNo: String?,
        @Query("orderCreateTime") orderCreateTime: String?,
        @Query("orderResourceType") orderResourceType: String?,
        @Query("orderStatus") orderStatus: String?,
        @Query("userId") userId: String?
    ): Observable<BaseResponse<FetchReorderBean>>

    /**
     * This sends merchantId and shopCode as form fields in a POST body, and the payload is
     * untyped.
     */
    @FormUrlEncoded
    @POST("mkOrder/doMake")
    fun doMake(@Field("merchantId") merchantId: String?, @Field("shopCode") shopCode: String?): Observable<BaseResponse<Any>>

    /**
     * There are no offset or limit parameters here, so any paging has to travel in the map.
     */
    @GET("mkOrder/getCartSkuList")
    fun getCartSkuList(@QueryMap params: Map<String, String>): Observable<BaseResponse<ConditionBean<ItemGoodsBean>>>

    @GET("mkOrder/selectShop")
    fun getSelectShop(@Query("merchantId") merchantId: String?): Observable<BaseResponse<ConditionBean<ItemStore>>>

    /**
     * The map entries come before offset and limit in the query string.
     */
    @GET("mkOrder/selectProductList")
    fun getSelectProductList(@QueryMap params: Map<String, String>, @Query("offset") offset: Int?, @Query("limit") limit: Int?): Observable<BaseResponse<ConditionBean<ItemGoodsBean>>>

    /****************采购******************/
    @GET("merchant/getPurchaseData")
    fun getPurchaseData(@QueryMap params: Map<String, String>, @Query("offset") offset: Int?, @Query("limit") limit: Int?): Observable<BaseResponse<PurchasingDataBean>>

    /****************我的******************/
    @GET("person/personalData")
    fun getPersonalData(): Observable<BaseResponse<PersonalDataBean>>

    /**
     * year is sent as text, so callers format it themselves; a null year leaves the filter off.
     */
    @GET("person/accountRecord")
    fun getAccountRecord(@Query("year") year: String?, @Query("offset") offset: Int?, @Query("limit") limit: Int?): Observable<BaseResponse<ConditionBean<ItemMyBillBean>>>

    @GET("person/billDetail")
    fun getBillDetail(@Query("statementNo") statementNo: String?): Observable<BaseResponse<BillDetailBean>>

    /**
     * This takes only the statementNo, the same key getBillDetail uses to load the statement.
     */
    @GET("person/confirm")
    fun confirmStatement(@Query("statementNo") statementNo: String?): Observable<BaseResponse<Any>>

    @GET("person/teamNumber")
    fun getTeamNumber(@Query("areaCode") areaCode: String?): Observable<BaseResponse<ConditionBean<ItemTeamAccountsBean>>>

    /**
     * period and type are Int query values, and a null one is omitted.
     */
    @GET("person/line")
    fun getPerformanceLine(
        @Query("period") period: Int?,
        @Query("type") type: Int?
    ): Observable<BaseResponse<MyPerformanceChartBean>>

    @GET("person/teamAchievementHeader")
    fun getTeamAchievementHeader(
        @Query("screenTime") screenTime: String?,
        @Query("userId") userId: String?
    ): Observable<BaseResponse<TeamAchievementHeaderBean>>

    /**
     * achievementType is an Int, while screenTime and userId are Strings. The rows come back paged
     * by offset and limit.
     */
    @GET("person/categoryAndMerchantAchievement")
    fun getCategoryAndMerchantAchievement(
        @Query("achievementType") achievementType: Int?,
        @Query("screenTime") screenTime: String?,
        @Query("userId") userId: String?,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?
    ): Observable<BaseResponse<ConditionBean<ItemCategoryAndMerchantBean>>>

    /**
     * The defaults are 0 rather than null, so omitted paging arguments are still sent. For
     * example, getTeamDetail("7") requests person/teamDetail?userId=7&offset=0&limit=0.
     */
    @GET("person/teamDetail")
    fun getTeamDetail(
        @Query("userId") userId: String?,
        @Query("offset") offset: Int? = 0,
        @Query("limit") limit: Int? = 0
    ): Observable<BaseResponse<TeamAccountsBean>>

    /**
     * This uses the same screenTime and userId pair as getTeamAchievementHeader, plus paging.
     */
    @GET("person/teamAchievementRank")
    fun getTeamAchievementRank(
        @Query("screenTime") screenTime: String?,
        @Query("userId") userId: String?,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?
    ): Observable<BaseResponse<ConditionBean<ItemTeamAchievementRankBean>>>

    /** 分享 **/
    @GET("share/shareShop")
    fun getShareShop(@Query("shopCode") shopCode: String?): Observable<BaseResponse<ShopShareBean>>

    /**
     * As a suspend function, this returns the parsed BaseResponse directly, with no Observable. It
     * has to be called from a coroutine, and a non-2xx status surfaces as an HttpException thrown
     * from the call.
     */
    @GET("share/newShareDrugWord")
    suspend fun getNewShareDrugWord(@Query("shareId") shareId: String?): BaseResponse<ProductShareBean>

    /** 根据口令查商品**/
    @GET("share/getDrugWordDetails")
    fun getDrugWordDetail(@Query("drugWord") drugWord: String?): Observable<BaseResponse<CommandDetailBean>>


}
