"""Specs of the data-binding classes the first commit lacks, read by build/bindgen.py: per binding its
module, layout, root view, views (field name and class, as the screen that uses it reads them; a name
starting with '_' is a view without id that only an expression binds), variables, and the bindings
(text: view text to/from a LiveData of a variable; expr: a text computed from variables)."""
FA = 'io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView'
PSL = 'com.cyvilor.cmlive.pomelo.state.PomeloPageStateLayout'
SRL = 'androidx.swiperefreshlayout.widget.SwipeRefreshLayout'
TAB = 'io.github.evnevan.fast4android.tabsegment.FastTabSegmentLayout'
LPSL = 'io.github.evnevan.android.widget.PageStateLayout'
LL = 'LinearLayout'
ORDER = 'com.cyvilor.cmlive.ui.order.OrderModel'
MINE = 'com.cyvilor.cmlive.ui.mine.MineModel'
S = 'java.lang.String'



def spec(mod, layout, name, views, root=LL, **kw):
    d = dict(mod=mod, layout=layout, name=name, views=views, root=root)
    d.update(kw)
    return d


C, X = 'cmlive', 'lexiang'
SPECS = [
    # ---- cmlive: Binding and Impl both missing
    spec(C, 'activity_live_history', 'ActivityLiveHistoryBinding', topbar=True, views=[
        ('swipeRefresh', SRL), ('recyclerView', 'RecyclerView'), ('llEmpty', LL)]),
    spec(C, 'activity_live_start', 'ActivityLiveStartBinding', topbar=True,
         vars=[('mLiveModel', 'com.cyvilor.cmlive.live.model.LiveModel')],
         text=[('etLiveName', 'mLiveModel', 'getMLiveTitleLiveData', S, True)], views=[
        ('etLiveName', 'EditText'), ('ivDelete', 'ImageView'), ('ivIcon', 'ImageView'), ('tvShowHide', FA),
        ('tvLiveGoods', 'TextView'), ('swFans', 'CheckBox'), ('swTuijian', 'CheckBox'), ('tvNext', FA)]),
    spec(C, 'activity_livecollege', 'ActivityLivecollegeBinding', topbar=True, views=[
        ('llRoot', LL), ('tabLayout', TAB), ('viewPager', 'ViewPager')]),
    spec(C, 'activity_ship_template', 'ActivityShipTemplateBinding', topbar=True, views=[
        ('rvTemplate', 'RecyclerView')]),
    spec(C, 'activity_ship_template_new', 'ActivityShipTemplateNewBinding', topbar=True,
         vars=[('baoyou', 'boolean'), ('enable', 'boolean')],
         expr=[('templateBaoYou', ['baoyou'], 'mBaoyou ? "是(商家承担运费)" : "否(买家承担运费)"'),
               ('templateStatus', ['enable'], 'mEnable ? "启用" : "禁用"')], views=[
        ('templateTitle', 'EditText'), ('templateBaoYou', 'TextView'), ('templateStatus', 'TextView'),
        ('templateFee1', 'EditText'), ('templateFee2', 'EditText'), ('buttonSave', 'TextView')]),
    spec(C, 'fragment_asset_integral_proportion', 'FragmentAssetIntegralProportionBinding', topbar=True, views=[
        ('llEdit', LL), ('etNum', 'EditText'), ('tvSave', 'TextView')]),
    spec(C, 'fragment_asset_integral_quota', 'FragmentAssetIntegralQuotaBinding', views=[
        ('ivBack', 'ImageView'), ('tvQuotaNum', 'TextView'), ('tvRequest', 'TextView'),
        ('tvIntegralProportionSetting', 'TextView')]),
    spec(C, 'fragment_asset_integral_quota_record', 'FragmentAssetIntegralQuotaRecordBinding', topbar=True, views=[
        ('recyclerView', 'RecyclerView'), ('llEmpty', LL)]),
    spec(C, 'fragment_asset_integral_quota_save', 'FragmentAssetIntegralQuotaSaveBinding', topbar=True, views=[
        ('etNum', 'EditText'), ('tvSave', 'TextView')]),
    spec(C, 'fragment_asset_integral_settings', 'FragmentAssetIntegralSettingsBinding', topbar=True, views=[
        ('tvBlance', 'TextView'), ('tvPointsSettled', 'TextView'), ('tvCreditLimit', 'TextView'),
        ('tvBonusPoints', 'TextView'), ('tvPlatformBonusPoints', 'TextView'),
        ('tvIntegralProportionSetting', 'TextView'), ('tvDetail', 'TextView'), ('tvQuotaAdjustment', 'TextView'),
        ('tvContractdesCription', 'TextView')]),
    spec(C, 'fragment_asset_manage', 'FragmentAssetManageBinding', views=[
        ('ivBack', 'ImageView'), ('tvHelp', 'TextView'), ('tvPaymentSettled', 'TextView'),
        ('tvWithdrawnPayment', 'TextView'), ('tvPointBalance', 'TextView'), ('recyclerView', 'RecyclerView')]),
    spec(C, 'fragment_asset_promote', 'FragmentAssetPromoteBinding', views=[
        ('ivBack', 'ImageView'), ('tvBillingDetails', 'TextView'), ('tvAll', 'TextView'), ('tvAllJifen', 'TextView'),
        ('tvJine', 'TextView'), ('tvShouyi', 'TextView'), ('etBlance', 'EditText'), ('tvGo', FA)]),
    spec(C, 'fragment_asset_promote_month', 'FragmentAssetPromoteMonthBinding', topbar=True, views=[
        ('swipeRefresh', SRL), ('recyclerView', 'RecyclerView'), ('llEmpty', LL)]),
    spec(C, 'fragment_goods_add', 'FragmentGoodsAddBinding', root='ScrollView', topbar=True,
         vars=[('model', 'com.cyvilor.cmlive.ui.goods.GoodsAddModel')],
         text=[('etGoodsName', 'model', 'getName', S, True), ('etCharacteristic', 'model', 'getIntro', S, True)],
         views=[
        ('ivPhotoMain', 'ImageView'), ('ivPhoto1', 'ImageView'), ('ivPhoto2', 'ImageView'), ('ivPhoto3', 'ImageView'),
        ('etGoodsName', 'EditText'), ('etCharacteristic', 'EditText'), ('tvCharacteristicInfo', 'TextView'),
        ('viewSpec', 'View'), ('tvGungeInfo', 'TextView'), ('viewSpecDetail', 'View'), ('tvGungeDetailInfo', 'TextView'),
        ('llYunfei', LL), ('tvYunfeiInfo', 'TextView'), ('llSend', LL), ('llLexiangSend', LL), ('tvNum', 'TextView'),
        ('etNum', 'EditText'), ('tvCalculation', 'TextView'), ('tvPut', 'TextView'), ('tvShop', 'TextView')]),
    spec(C, 'fragment_goods_manage', 'FragmentGoodsManageBinding', views=[
        ('ivBack', 'ImageView'), ('tvStateScreen', 'CheckBox'), ('tvGoodsScreen', 'CheckBox'), ('view', 'View'),
        ('pageStateLayout', PSL), ('refreshLayout', SRL), ('rlContent', 'RecyclerView'), ('viewBg', 'View'),
        ('tvSelectGoods', 'TextView'), ('tvAdd', 'TextView')]),
    spec(C, 'layout_goodsmanage_item', 'LayoutGoodsmanageItemBinding', views=[
        ('ivIcon', 'ImageView'), ('tvSellOut', 'TextView'), ('tvTag', 'TextView'), ('tvTitle', 'TextView'),
        ('tvInfo', 'TextView'), ('tvPrice', 'TextView'), ('tvIntegral', 'TextView'), ('tvMoreBg', 'TextView'),
        ('viewMoreBg', 'View')]),
    spec(C, 'fragment_goods_spec', 'FragmentGoodsSpecBinding', topbar=True, views=[
        ('tvSpecNum', 'TextView'), ('rlContent', 'RecyclerView'), ('tvReset', 'TextView'), ('tvSave', 'TextView')]),
    spec(C, 'fragment_goods_specdetail', 'FragmentGoodsSpecdetailBinding', topbar=True, views=[
        ('rootView', LL), ('rlContent', 'RecyclerView'), ('tvReset', 'TextView'), ('tvSave', 'TextView')]),
    spec(C, 'fragment_live_create', 'FragmentLiveCreateBinding', topbar=True, views=[
        ('ivStartLive', 'ImageView'), ('ivCreateForecast', 'ImageView'), ('tvHistory', 'TextView'),
        ('swipeRefresh', SRL), ('recyclerView', 'RecyclerView'), ('llEmpty', LL)]),
    spec(C, 'fragment_livecollege_list', 'FragmentLivecollegeListBinding', views=[
        ('pageStateLayout', PSL), ('refreshLayout', SRL), ('rlContent', 'RecyclerView')]),
    spec(C, 'fragment_mine_about', 'FragmentMineAboutBinding', topbar=True, views=[
        ('tvCurrentVersion', 'TextView'), ('viewUser', 'View'), ('viewPrivacy', 'View'), ('viewGo', 'View'),
        ('tvCheckVersion', 'TextView')]),
    spec(C, 'fragment_mine_address', 'FragmentMineAddressBinding', topbar=True, views=[
        ('rlContent', 'RecyclerView'), ('llEmpty', LL)]),
    spec(C, 'fragment_mine_settings', 'FragmentMineSettingsBinding', topbar=True, views=[
        ('rlContent', 'RecyclerView'), ('tvExit', 'TextView')]),
    spec(C, 'fragment_mine_verification_phone', 'FragmentMineVerificationPhoneBinding', vars=[('model', MINE)],
         text=[('_etVercode', 'model', 'getVercode', S, True)], views=[
        ('ivBack', 'ImageView'), ('tvInfo', 'TextView'), ('_etVercode', 'EditText'), ('tvSend', 'TextView'),
        ('tvNext', FA)]),
    spec(C, 'fragment_order_delivery_detail', 'FragmentOrderDeliveryDetailBinding', topbar=True, views=[
        ('ivDelivervy', 'ImageView'), ('tvShippingCompanies', 'TextView'), ('tvWaybillNumber', 'TextView'),
        ('recyclerView', 'RecyclerView')]),
    spec(C, 'fragment_order_detail', 'FragmentOrderDetailBinding', root='ScrollView',
         vars=[('model', ORDER)],
         text=[('etExpress', 'model', 'getExpressName', S, True), ('_etExpressNo', 'model', 'getExpressNo', S, True)],
         views=[
        ('ivBack', 'ImageView'), ('tvTitle', 'TextView'), ('tvZhuangTai', 'TextView'), ('tvZhuangTaiInfo', 'TextView'), ('clAddressEdit', 'ConstraintLayout'),
        ('tvShopName', 'TextView'), ('tvShopInfo', 'TextView'), ('tvShopAddress', 'TextView'),
        ('clSendInfo', 'ConstraintLayout'), ('tvSendInfo', 'TextView'), ('tvSendTime', 'TextView'),
        ('ivGoodsIcon', 'ImageView'), ('tvGoodsName', 'TextView'), ('tvGoodsInfo', 'TextView'), ('tvGoodsNum', 'TextView'),
        ('tvPrice', 'TextView'), ('tvAllPrice', 'TextView'), ('tvYouhuiPrice', 'TextView'), ('tvKuaiDiPrice', 'TextView'),
        ('tvRealPrice', 'TextView'), ('tvJiFen', 'TextView'), ('tvOrderInfo', 'TextView'), ('tvCreatTime', 'TextView'),
        ('tvPayTime', 'TextView'), ('tvPayTimeInfo', 'TextView'), ('tvKuaidi', 'TextView'), ('tvKuaidiInfo', 'TextView'),
        ('tvYunDan', 'TextView'), ('tvYunDanInfo', 'TextView'), ('clExpress', 'ConstraintLayout'),
        ('etExpress', 'EditText'), ('viewExpressClick', 'View'), ('_etExpressNo', 'EditText'),
        ('flBottom', 'FrameLayout'), ('tvDeliverGoods', FA), ('llRefund', LL), ('tvNotRefund', FA), ('tvRefund', FA)]),
    spec(C, 'fragment_order_express', 'FragmentOrderExpressBinding', topbar=True, views=[
        ('etSearch', 'EditText'), ('rv', 'RecyclerView'), ('indexBar', 'com.cyvilor.cmlive.common.utils.index.IndexBar')]),
    spec(C, 'fragment_order_list', 'FragmentOrderListBinding', views=[
        ('pageStateLayout', PSL), ('refreshLayout', SRL), ('rlContent', 'RecyclerView')]),
    spec(C, 'fragment_withdrawals_record', 'FragmentWithdrawalsRecordBinding', topbar=True, views=[
        ('tvTimeShow', 'TextView'), ('pageStateLayout', PSL), ('refreshLayout', SRL), ('rlContent', 'RecyclerView')]),
    spec(C, 'fragment_withdrawals_record_detail', 'FragmentWithdrawalsRecordDetailBinding', topbar=True, views=[
        ('tvMoney', 'TextView'), ('tvCardName', 'TextView'), ('tvCardNumber', 'TextView'),
        ('tvRequstTime', 'TextView'), ('tvSuccessTime', 'TextView')]),
    # mapper entries no code of the first commit uses
    spec(C, 'activity_notice', 'ActivityNoticeBinding', views=[]),
    spec(C, 'fragment_asset_integral_detail', 'FragmentAssetIntegralDetailBinding', views=[]),
    spec(C, 'layout_item_goodsspec', 'LayoutItemGoodsspecBinding', views=[
        ('tvSpec', 'TextView'), ('etSpecName', 'EditText'), ('cbUpDown', 'CheckBox'), ('llParams', LL),
        ('tvParams', 'TextView'), ('etParams', 'EditText'), ('cbRight', 'CheckBox')]),
    # ---- cmlive: the Impl is checked in, the Binding is missing (fields as the Impl passes them)
    spec(C, 'fragment_login', 'FragmentLoginBinding', root='ConstraintLayout', keep_impl=True,
         vars=[('model', 'com.cyvilor.cmlive.ui.login.LoginModel')], views=[
        ('cbCheck', 'CheckBox'), ('clPwd', 'ConstraintLayout'), ('clVerificationCode', 'ConstraintLayout'),
        ('etPhone', 'EditText'), ('etPwd', 'EditText'), ('etVerificationCode', 'EditText'), ('ivDelete', 'ImageView'),
        ('ivHide', 'ImageView'), ('ivIcon', 'ImageView'), ('tvForgetPwd', 'TextView'), ('tvLogin', FA),
        ('tvLoginMode', 'TextView'), ('tvRegister', 'TextView'), ('tvTitle', 'TextView'),
        ('tvVerificationCode', 'TextView'), ('view', 'View'), ('viewPhone', 'View'), ('viewPwd', 'View'),
        ('viewVerificationCode', 'View')]),
    spec(C, 'fragment_address_edit', 'FragmentAddressEditBinding', keep_impl=True, vars=[('model', ORDER)], views=[
        ('etAddressContent', 'EditText'), ('etAddressDetail', 'EditText'), ('etAddressMoble', 'EditText'),
        ('etAddressName', 'EditText'), ('ivSelectAddress', 'ImageView'), ('llSelcetAddress', LL), ('tvSaveInfo', FA)]),
    spec(C, 'fragment_mine_address_edit', 'FragmentMineAddressEditBinding', keep_impl=True, vars=[('model', MINE)],
         views=[
        ('cbCheck', 'CheckBox'), ('etAddressContent', 'EditText'), ('etAddressDetail', 'EditText'),
        ('etAddressMoble', 'EditText'), ('etAddressName', 'EditText'), ('ivSelectAddress', 'ImageView'),
        ('llDefaultAddressCheckContainer', LL), ('llSelcetAddress', LL)]),
    # ---- cmlive: the Binding is checked in, the Impl is missing (views in the Binding's field order)
    spec(C, 'activity_live_detail', 'ActivityLiveDetailBinding', keep_binding=True, topbar=True, views=[
        ('ivLiveLogo', 'ImageView'), ('tvLiveName', 'TextView'), ('tvLiveTime', 'TextView'), ('viewInfo', 'View'),
        ('tvInfo', 'TextView'), ('tvTuiJian', 'TextView'), ('tvLiveTuisong', 'TextView'),
        ('swipeRefresh', SRL), ('recyclerView', 'RecyclerView'), ('viewBottom', 'View'), ('tvLiveShare', FA),
        ('tvLiveStart', FA)]),
    spec(C, 'fragment_asset_integral_description', 'FragmentAssetIntegralDescriptionBinding', keep_binding=True,
         topbar=True, views=[('llRoot', LL)]),
    spec(C, 'fragment_login_verification_code', 'FragmentLoginVerificationCodeBinding', keep_binding=True, views=[
        ('ivBack', 'ImageView'), ('tvInfo', 'TextView'),
        ('verificationCodeInput', 'com.cyvilor.cmlive.common.widget.VerifyEditText'), ('tvLogin', FA)]),
    spec(C, 'fragment_mine_edit_phone_pwd', 'FragmentMineEditPhonePwdBinding', keep_binding=True,
         vars=[('model', MINE)],
         text=[('etPhone', 'model', 'getEditMobile', S, True), ('etVercode', 'model', 'getVercode', S, True),
               ('etPwd', 'model', 'getPwd', S, True), ('etRePwd', 'model', 'getRePwd', S, True)], views=[
        ('ivBack', 'ImageView'), ('tvTitle', 'TextView'), ('llEditPhone', LL), ('clPhone', 'ConstraintLayout'),
        ('etPhone', 'EditText'), ('viewPhone', 'View'), ('clVercode', 'ConstraintLayout'), ('etVercode', 'EditText'),
        ('tvSend', 'TextView'), ('viewVercode', 'View'), ('llEditPwd', LL), ('clPwd', 'ConstraintLayout'),
        ('etPwd', 'EditText'), ('ivPwdDelete', 'ImageView'), ('viewPwd', 'View'), ('clRePwd', 'ConstraintLayout'),
        ('etRePwd', 'EditText'), ('ivRePwdDelete', 'ImageView'), ('viewRePwd', 'View'), ('ivDelete', 'ImageView'),
        ('tvBind', FA)]),
    spec(C, 'live_fragment_order', 'LiveFragmentOrderBinding', keep_binding=True, vars=[('model', ORDER)],
         text=[('etSearch', 'model', 'getKeywords', S, True)], views=[
        ('etSearch', 'EditText'), ('tabLayout', TAB), ('viewPager', 'ViewPager')]),
    spec(X, 'fragment_ad_manager', 'FragmentAdManagerBinding', keep_binding=True, views=[
        ('pageStateLayout', LPSL), ('refreshLayout', 'SmartRefreshLayout'), ('adListView', 'RecyclerView'),
        ('bottomArea', LL), ('buttonAdd', 'androidx.appcompat.widget.AppCompatTextView')]),
    # ---- lexiang
    spec(X, 'activity_order_manager', 'ActivityOrderManagerBinding', root='ScrollView', views=[
        ('orderItemA', 'com.cyvilor.lexiang.widget.OrderManagerItem'),
        ('orderItemB', 'com.cyvilor.lexiang.widget.OrderManagerItem'),
        ('orderItemC', 'com.cyvilor.lexiang.widget.OrderManagerItem'),
        ('orderItemD', 'com.cyvilor.lexiang.widget.OrderManagerItem')]),
    spec(X, 'activity_production_order', 'ActivityProductionOrderBinding', views=[
        ('recyclerView', 'RecyclerView'), ('tvAllPrice', 'TextView'), ('tvBuyTip', 'TextView')]),
    spec(X, 'activity_share_poster', 'ActivitySharePosterBinding', views=[
        ('recyclerView', 'RecyclerView'), ('tvShare', 'TextView')]),
    spec(X, 'activity_shop_detail', 'ActivityShopDetailBinding',
         vars=[('item', 'com.cyvilor.lexiang.data.entity.shop.ShopDetail')],
         expr=[('_shopName', ['item'], 'mItem != null ? mItem.getShop_name() : null'),
               ('_shopAddress', ['item'], 'mItem != null ? mItem.getAddress() : null'),
               ('_shopContent', ['item'], 'mItem != null ? mItem.getContent() : null')], views=[
        ('shopCover', 'ImageView'), ('shopBack', 'ImageView'), ('shopCoverSmall', 'ImageView'),
        ('_shopName', 'TextView'), ('shopTime', 'TextView'), ('_shopAddress', 'TextView'), ('shopContact', 'TextView'),
        ('_shopContent', 'TextView'), ('shopCategoryListView', 'RecyclerView'), ('shopGoodListView', 'RecyclerView'),
        ('shopPay', 'TextView')]),
    spec(X, 'fragment_ad_new', 'FragmentAdNewBinding', root='ScrollView', views=[
        ('adNewTitle', 'EditText'), ('adNewImagePicker', LL), ('adNewImage', 'ImageView'),
        ('adNewVideoPicker', LL), ('adNewVideo', 'ImageView'), ('adInterval', 'TextView'),
        ('adNewIntervalRadios', 'RadioGroup'), ('adNewFee', 'TextView'), ('adAgree', 'CheckBox'),
        ('adAgreementLink', 'TextView'), ('buttonPay', 'TextView')]),
    spec(X, 'fragment_dialog_pay_result', 'FragmentDialogPayResultBinding', views=[
        ('tvCancel', 'TextView'), ('tvContinue', 'TextView')]),
    spec(X, 'fragment_featured', 'FragmentFeaturedBinding', views=[
        ('pageStateLayout', LPSL), ('refreshLayout', 'SmartRefreshLayout'), ('recyclerView', 'RecyclerView'),
        ('imgActivity', 'ImageView')]),
]
