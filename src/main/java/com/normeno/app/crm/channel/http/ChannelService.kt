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

import io.reactivex.i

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

interface ChannelService {

    /****************用户******************/
    @GET("user/selectAccount")
    fun selectAccount(
        @Query("mobile") mobile: String
    ): i<BaseResponse<ConditionBean<UserInfoBean>>>

    @FormUrlEncoded
    @POST("user/login")
    fun login(
        @Field("userName") userName: String,
        @Field("password") password: String
    ): i<BaseResponse<UserInfoBean>>

    @GET("person/index")
    fun getMine(): i<BaseResponse<MineBean>>

    @GET("message/{path}")
    fun getMessageList(@Path("path") path: String, @Query("limit") limit: Int, @Query("offset") offset: Int): i<BaseResponse<ConditionBean<MsgListBean>>>

    @GET("message/{path}")
    fun getMessageById(@Path("path") path: String, @Query("id") id: String): i<BaseResponse<MsgCountBean>>

    @GET("message/countMessage")
    fun getMessageCount(): i<BaseResponse<MsgCountBean>>

    @FormUrlEncoded
    @POST("user/forgetUserPassword")
    fun forgetUserPassword(
        @Field("newPwd") newPwd: String,
        @Field("userId") userId: String
    ): i<BaseResponse<Any>>

    @GET("user/modifyUserPassword")
    fun modifyUserPassword(
        @Query("oriPwd") oriPwd: String,
        @Query("newPwd") newPwd: String
    ): i<BaseResponse<ChangePasswordBean>>

    @FormUrlEncoded
    @POST("user/getValidateCode")
    fun getValidateCode(@Field("mobile") mobile: String): i<BaseResponse<ValidateCodeBean>>

    @GET("user/checkValidateCode")
    fun checkValidateCode(
        @Query("mobile") mobile: String,
        @Query("validateCode") validateCode: String
    ): i<BaseResponse<Any>>

    /****************版本******************/
    @GET("version/findLatestVersion")
    fun getLatestVersion(): i<BaseResponse<VersionInfoBean>>

    /****************子订单******************/
    @GET("grantInfo/previewSubOrderStores")
    fun getPreviewSubOrderStores(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String
    ): i<BaseResponse<ConditionBean<ItemDrugBean>>>

    @GET("grantInfo/previewSubOrderSkus")
    fun getPreviewSubOrderSkus(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): i<BaseResponse<ConditionBean<ItemGoodsBean>>>

    @GET("grantInfo/applySubOrder")
    fun applySubOrder(): i<BaseResponse<Any>>

    @GET("grantInfo/chooseProducts")
    fun chooseProducts(
        @Query("skuIds") skuIds: String,
        @Query("merchantId") merchantId: String
    ): i<BaseResponse<Any>>

    @GET("grantInfo/chooseStores")
    fun chooseStores(
        @Query("merchantIds") merchantIds: String
    ): i<BaseResponse<Any>>

    @GET("grantInfo/previewSubOrderStoreSkus")
    fun getPreviewSubOrderStoreSkus(
        @Query("merchantId") merchantId: String,
        @Query("type") type: String,
        @Query("limit") limit: String,
        @Query("offset") offset: String
    ): i<BaseResponse<AuthApplyDetilaBean>>

    /****************拜访******************/
    @GET("visit/listVisit")
    fun listVisits(
        @QueryMap params: Map<String, String>,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): i<BaseResponse<ConditionBean<ItemVisitBean>>>

    @FormUrlEncoded
    @POST("visit/addVisit")
    fun addVisit(
        @FieldMap params: HashMap<String, Any>
    ): i<BaseResponse<Any>>

    @Multipart
    @POST("visit/upload")
    fun uploadVisitPictures(
        @PartMap formDataMap: HashMap<String, RequestBody>
    ): i<BaseResponse<UploadPicturesBean>>

    @GET("visit/visitTypeList")
    fun getVisitTypeList(): i<BaseResponse<VisitFilterBean>>

    @GET("visit/visitDetails")
    fun getVisitDetail(@Query("id") id: String): i<BaseResponse<VisitDetailBean>>

    /****************客户******************/
    @GET("merchant/myMerchantList")
    fun getMyMerchantList(@QueryMap params: Map<String, String>, @Query("offset") offset: Int, @Query("limit") limit: Int): i<BaseResponse<MineCustomerBean>>

    @GET("merchant/myMerchantOtherData")
    fun getMyMerchantOtherData(): i<BaseResponse<MineCustomerOtherBean>>

    @GET("merchant/allMerchantList")
    fun getAllMerchantList(@QueryMap params: Map<String, String>, @Query("offset") offset: Int, @Query("limit") limit: Int): i<BaseResponse<ConditionBean<ItemCustomerBean>>>

    @GET("merchant/claimCustomer")
    fun claimCustomer(@Query("merchantId") merchantId: String, @Query("userId") userId: String): i<BaseResponse<AllotClaimBean>>

    @GET("merchant/switchOrAssignCustomer")
    fun switchOrAssignCustomer(@Query("searchName") searchName: String = ""): i<BaseResponse<ConditionBean<BDListBean.Row>>>

    @GET("merchant/details")
    fun getMerchantDetail(@Query("merchantId") merchantId: String, @Query("isAllCustomer") isAllCustomer: Int?): i<BaseResponse<MerchantDetailBean>>

    @FormUrlEncoded
    @POST("merchant/modifyMerchantMap")
    fun modifyMerchantMap(@Field("address") address: String, @Field("latitude") latitude: String, @Field("longitude") longitude: String, @Field("merchantId") merchantId: String): i<BaseResponse<Any>>

    @GET("merchant/getMerchantBySaleId")
    fun getMerchantBySaleId(@Query("merchantId") merchantId: String): i<BaseResponse<OrderGoodsTypeBean>>

    @GET("merchant/areaList")
    fun getAreaList(): i<BaseResponse<AreaSelectionBean>>

    @GET("merchant/merchantTypeList")
    fun getMerchantTypeList(): i<BaseResponse<CustomerTypeBean>>

    @GET("merchant/shoppingCartProduct")
    fun getShoppingCartProduct(
        @Query("merchantId") merchantId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): i<BaseResponse<ItemShoppingGoodBean>>

    @GET("merchant/storeProductList")
    fun getStoreProductList(
        @Query("merchantId") merchantId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): i<BaseResponse<ControlGoodsBean>>

    @GET("merchantContact/list")
    fun getContactList(
        @Query("merchantId") merchantId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): i<BaseResponse<ConditionBean<ContactMobileBean>>>

    @GET("merchantContact/addContact")
    fun addContact(
        @Query("contactBirth") contactBirth: String,
        @Query("merchantId") merchantId: String,
        @Query("contactJob") contactJob: String,
        @Query("contactMobile") contactMobile: String,
        @Query("contactName") contactName: String,
        @Query("contactSex") contactSex: String
    ): i<BaseResponse<Any>>

    @GET("merchantContact/modify")
    fun modifyContact(
        @Query("contactBirth") contactBirth: String,
        @Query("contactId") contactId: Int,
        @Query("contactJob") contactJob: String,
        @Query("contactMobile") contactMobile: String,
        @Query("contactName") contactName: String,
        @Query("contactSex") contactSex: String
    ): i<BaseResponse<Any>>

    /****************资质******************/
    @GET("merchant/queryLicenseAudits")
    fun getLicenseAudits(@Query("merchantId") merchantId: String): i<BaseResponse<CustomerAptitudeBean>>

    @GET("merchant/license")
    fun getLicenseDetail(@Query("merchantId") merchantId: String): i<BaseResponse<AptitudeDetailBean>>

    @GET("merchantContact/list")
    fun getContactPersonList(
        @Query("merchantId") merchantId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): i<BaseResponse<ConditionBean<ItemContactPersonBean>>>

    @GET("merchant/queryVoucher")
    fun getVoucherList(@Query("merchantId") merchantId: String, @Query("type") type: String): i<BaseResponse<CouponListBean>>

    /****************商品******************/
    @GET("sku/findSalesDetail")
    fun getSalesDetail(
        @Query("skuId") skuId: String,
        @Query("period") period: String
    ): i<BaseResponse<SaleDataBean>>

    @GET("sku/analyzeSkuList")
    fun getSkuAnalysisList(
        @QueryMap params: Map<String, String>,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): i<BaseResponse<ConditionBean<ItemGoodsFlowBean>>>

    @GET("sku/analyzeSkuDetail")
    fun getSkuDetailAnalysis(
        @Query("skuId") skuId: String,
        @Query("isPurchased") isPurchased: String,
        @Query("sortType") sortType: Int,
        @Query("filter") filter: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): i<BaseResponse<ConditionBean<ItemGoodsFlowDetailListBean>>>

    @GET("sku/analyzeSkuDetailHead")
    fun getSkuDetailHead(
        @Query("skuId") skuId: String,
        @Query("filter") filter: String
    ): i<BaseResponse<GoodsFlowDetailHeaderBean>>

    /****************首页******************/
    @GET("index/statistics")
    fun getHomeStatistics(@QueryMap params: Map<String, String>): i<BaseResponse<HomeStatisticsBean>>

    @GET("index/order/toast")
    fun getAdMsg(@Query("merchantId") merchantId: String? = null): i<BaseResponse<ArrayList<SplashAd>>>

    @GET("index/rank")
    fun getRank(@QueryMap params: Map<String, String>): i<BaseResponse<ConditionBean<RankBean>>>

    /****************订单******************/
    @GET("order/list")
    fun getOrderList(
        @QueryMap params: Map<String, String>,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): i<BaseResponse<ConditionBean<ItemOrderBean>>>

    @GET("order/detail")
    fun getOrderDetail(
        @Query("orderNo") orderNo: String,
        @Query("orderResourceType") orderResourceType: String,
        @Query("status") status: String
    ): i<BaseResponse<ConditionBean<ItemOrderDetailBean>>>

    @GET("order/update")
    fun updateOrder(
        @Query("merchantId") merchantId: String,
        @Query("orderNo") orderNo: String,
        @Query("orderCreateTime") orderCreateTime: String,
        @Query("orderResourceType") orderResourceType: String,
        @Query("orderStatus") orderStatus: String,
        @Query("userId") userId: String
    ): i<BaseResponse<FollowUpBean>>

    @GET("order/isRedPointShow")
    fun isRedPointShow(): i<BaseResponse<OrderRedPointBean>>

    @GET("message/refundDetail")
    fun getRefundDetail(@Query("id") id: String, @Query("limit") limit: Int, @Query("offset") offset: Int): i<BaseResponse<RefundDetailBean>>

    @GET("order/orderScreen")
    fun getOrderScreen(@QueryMap params: Map<String, String>): i<BaseResponse<OrderStatusBean>>

    @GET("order/logistics")
    fun getLogistics(@Query("orderNo") orderNo: String): i<BaseResponse<ExpressBean>>

    /****************店铺******************/
    @GET("shop/findShopProductList")
    fun getShopProductList(
        @QueryMap params: Map<String, String>,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): i<BaseResponse<ConditionBean<ItemGoodsBean>>>

    @GET("shop/findShopProductDetail")
    fun getShopProductDetail(@Query("id") id: String, @Query("merchantId") merchantId: String): i<BaseResponse<GoodsDetailBean>>

    @GET("shop/findShoProductActivityInfo")
    fun getProductActivityInfo(@Query("merchantId") merchantId: String, @Query("skuId") skuId: String): i<BaseResponse<DiscountsDataBean>>

    @GET("shop/getUserShopCode")
    fun getUserShopCode(@Query("shopCode") shopCode: String): i<BaseResponse<StoreInfoBean>>

    /****************下单******************/
    @GET("mkOrder/list")
    fun getCartOrderList(
        @QueryMap params: Map<String, String>,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): i<BaseResponse<ConditionBean<ItemDrugBean>>>

    @GET("mkOrder/clearCart")
    fun clearCart(@Query("merchantId") merchantId: String, @Query("shopCode") shopCode: String): i<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("mkOrder/addCartSku")
    fun addCartSku(
        @Field("merchantId") merchantId: String,
        @Field("skuId") skuId: String,
        @Field("skuCount") skuCount: String,
        @Field("shopCode") shopCode: String
    ): i<BaseResponse<ModifyCartBean>>

    /** 重新拉单 **/
    @GET("mkOrder/reAddCartSku")
    fun reAddCartSku(
        @Query("merchantId") merchantId: String,
        @Query("orderNo") orderNo: String,
        @Query("orderCreateTime") orderCreateTime: String,
        @Query("orderResourceType") orderResourceType: String,
        @Query("orderStatus") orderStatus: String,
        @Query("userId") userId: String
    ): i<BaseResponse<FetchReorderBean>>

    @FormUrlEncoded
    @POST("mkOrder/doMake")
    fun doMake(@Field("merchantId") merchantId: String, @Field("shopCode") shopCode: String): i<BaseResponse<Any>>

    @GET("mkOrder/getCartSkuList")
    fun getCartSkuList(@QueryMap params: Map<String, String>): i<BaseResponse<ConditionBean<ItemGoodsBean>>>

    @GET("mkOrder/selectShop")
    fun getSelectShop(@Query("merchantId") merchantId: String): i<BaseResponse<ConditionBean<ItemStore>>>

    @GET("mkOrder/selectProductList")
    fun getSelectProductList(@QueryMap params: Map<String, String>, @Query("offset") offset: Int, @Query("limit") limit: Int): i<BaseResponse<ConditionBean<ItemGoodsBean>>>

    /****************采购******************/
    @GET("merchant/getPurchaseData")
    fun getPurchaseData(@QueryMap params: Map<String, String>, @Query("offset") offset: Int, @Query("limit") limit: Int): i<BaseResponse<PurchasingDataBean>>

    /****************我的******************/
    @GET("person/personalData")
    fun getPersonalData(): i<BaseResponse<PersonalDataBean>>

    @GET("person/accountRecord")
    fun getAccountRecord(@Query("year") year: String, @Query("offset") offset: Int, @Query("limit") limit: Int): i<BaseResponse<ConditionBean<ItemMyBillBean>>>

    @GET("person/billDetail")
    fun getBillDetail(@Query("statementNo") statementNo: String): i<BaseResponse<BillDetailBean>>

    @GET("person/confirm")
    fun confirmStatement(@Query("statementNo") statementNo: String): i<BaseResponse<Any>>

    @GET("person/teamNumber")
    fun getTeamNumber(@Query("areaCode") areaCode: String): i<BaseResponse<ConditionBean<ItemTeamAccountsBean>>>

    @GET("person/line")
    fun getPerformanceLine(
        @Query("period") period: Int,
        @Query("type") type: Int
    ): i<BaseResponse<MyPerformanceChartBean>>

    @GET("person/teamAchievementHeader")
    fun getTeamAchievementHeader(
        @Query("screenTime") screenTime: String,
        @Query("userId") userId: String
    ): i<BaseResponse<TeamAchievementHeaderBean>>

    @GET("person/categoryAndMerchantAchievement")
    fun getCategoryAndMerchantAchievement(
        @Query("achievementType") achievementType: Int?,
        @Query("screenTime") screenTime: String,
        @Query("userId") userId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): i<BaseResponse<ConditionBean<ItemCategoryAndMerchantBean>>>

    @GET("person/teamDetail")
    fun getTeamDetail(
        @Query("userId") userId: String,
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 0
    ): i<BaseResponse<TeamAccountsBean>>

    @GET("person/teamAchievementRank")
    fun getTeamAchievementRank(
        @Query("screenTime") screenTime: String,
        @Query("userId") userId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): i<BaseResponse<ConditionBean<ItemTeamAchievementRankBean>>>

    /** 分享 **/
    @GET("share/shareShop")
    fun getShareShop(@Query("shopCode") shopCode: String): i<BaseResponse<ShopShareBean>>

    @GET("share/newShareDrugWord")
    suspend fun getNewShareDrugWord(@Query("shareId") shareId: String): BaseResponse<ProductShareBean>

    /** 根据口令查商品**/
    @GET("share/getDrugWordDetails")
    fun getDrugWordDetail(@Query("drugWord") drugWord: String): i<BaseResponse<CommandDetailBean>>


}
