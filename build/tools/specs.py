# Binding specs for genbind.py: per layout, its views (id, type), variables, clicks and includes.
A = 'com.garrilix.answerqy'
W = 'com.common.withdraw'
C = 'com.garrilix.common'
TV = 'android.widget.TextView'
IV = 'android.widget.ImageView'
V = 'android.view.View'
FL = 'android.widget.FrameLayout'
LL = 'android.widget.LinearLayout'
BR_MODULE = C
MAPPERS = {
    A: [W + '.DataBinderMapperImpl', 'com.garrilix.base.DataBinderMapperImpl'],
    W: ['com.garrilix.base.DataBinderMapperImpl'],
    C: [],
}
BINDINGS = [
    dict(module=W, layout='dialog_withdraw_bind_pay', root=LL, views=[
        ('iconIv', 'icon_iv', IV), ('titleTv', 'title_tv', TV), ('descTv', 'desc_tv', TV),
        ('cancelTv', 'cancel_tv', TV), ('confirmTv', 'confirm_tv', TV)]),
    dict(module=W, layout='dialog_withdraw_select_pay_type_common', root=LL, views=[
        ('closeIv', 'close_iv', IV), ('wechatLay', 'wechat_lay', LL), ('wechatCheck', 'wechat_check', IV),
        ('alipayLay', 'alipay_lay', LL), ('alipayCheck', 'alipay_check', IV), ('confirmBtn', 'confirm_btn', TV)]),
    dict(module=W, layout='dialog_withdraw_tip', root=LL, views=[
        ('tvTitle', 'tv_title', TV), ('tvContent', 'tv_content', TV), ('btnDismiss', 'btn_dismiss', TV), ('btnConfirm', 'btn_confirm', TV)]),
    dict(module=W, layout='dialog_withdraw_success_new', root=FL, views=[
        ('ivStatus', 'iv_status', IV), ('tvTitle', 'tv_title', TV), ('tvMoney', 'tv_money', TV), ('tvName', 'tv_name', TV),
        ('layoutContent', 'layout_content', LL), ('tvService', 'tv_service', TV), ('btnBig', 'btn_big', TV), ('btnClose', 'btn_close', IV)]),
    dict(module=A, layout='dialog_withdraw_level_not_enough', root=LL, views=[
        ('layoutUpgrade', 'layout_upgrade', LL), ('btnUpgrade', 'btn_upgrade', LL), ('tvBtnText', 'tv_btn_text', TV),
        ('btnConfirm', 'btn_confirm', TV), ('tvLink', 'tv_link', TV)]),
    dict(module=A, layout='dialog_withdraw_money_not_enough', root=LL, views=[
        ('tvMessage', 'tv_message', TV), ('btnConfirm', 'btn_confirm', TV)]),
    dict(module=A, layout='dialog_withdraw_pre', root=LL, views=[
        ('tvTitle', 'tv_title', TV), ('tvRate', 'tv_rate', TV), ('tvMoney', 'tv_money', TV), ('tvUserName', 'tv_user_name', TV),
        ('btnPrimary', 'btn_primary', TV), ('btnSecondary', 'btn_secondary', TV), ('btnTertiary', 'btn_tertiary', TV)]),
    dict(module=A, layout='dialog_withdraw_success_big', root=FL, views=[
        ('tvMoney', 'tv_money', TV), ('tvDesc', 'tv_desc', TV), ('btnAction', 'btn_action', TV)]),
]
PB = 'android.widget.ProgressBar'
BINDINGS.append(dict(module=C, layout='layout_default_page', root=FL, doc='Binding for R.layout.layout_default_page: the loading and error page laid over a screen that loads its data.', views=[
        ('pbLoading', 'pb_loading', PB), ('tvStatus', 'tv_status', TV), ('btnRetry', 'btn_retry', TV)],
    variables=[('userInfo', C + '.network.NetworkResult'), ('presenter', C + '.network.Presenter')],
    clicks=[('btnRetry', 'presenter', 'loadData')],
    custom_exec='''        if (DIRTY(userInfo)) {
            com.garrilix.common.network.NetworkResult result = this.userInfo;
            com.garrilix.common.network.Status status = result == null ? null : result.getStatus();
            boolean loading = status == com.garrilix.common.network.Status.LOADING;
            boolean failed = status == com.garrilix.common.network.Status.ERROR;
            this.rootView.setVisibility(loading || failed ? View.VISIBLE : View.GONE);
            this.pbLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
            this.tvStatus.setText(failed ? (result.getMessage() == null ? "加载失败，请重试" : result.getMessage()) : "加载中...");
            this.btnRetry.setVisibility(failed ? View.VISIBLE : View.GONE);
        }
'''))
SRL = 'androidx.swiperefreshlayout.widget.SwipeRefreshLayout'
RV = 'androidx.recyclerview.widget.RecyclerView'
CL = 'androidx.constraintlayout.widget.ConstraintLayout'
AIV = 'androidx.appcompat.widget.AppCompatImageView'
ATV = 'androidx.appcompat.widget.AppCompatTextView'
STV = 'com.hjq.shape.view.ShapeTextView'
BAR = 'androidx.constraintlayout.widget.Barrier'
GRP = 'androidx.constraintlayout.widget.Group'
DEFAULT_PAGE = ('layoutDefaultPage', 'layout_default_page', C, {'userInfo': 'result', 'presenter': 'presenter'})
BINDINGS.append(dict(module=A, layout='dialog_new_game_task', root=FL, views=[
        ('swipeRefresh', 'swipe_refresh', SRL), ('recyclerView', 'recycler_view', RV), ('ivClose', 'iv_close', IV)],
    variables=[('type', 'java.lang.Integer'), ('click', A + '.ui.dialog.GameTaskDialog.DismissClickHandler'),
               ('result', C + '.network.NetworkResult'), ('presenter', C + '.network.Presenter')],
    clicks=[('ivClose', 'click', 'onClick')],
    includes=[DEFAULT_PAGE]))
USER_RED_VIEWS = [('barrierOne', 'barrier_one', BAR), ('barrierTwo', 'barrier_two', BAR), ('barrierThree', 'barrier_three', BAR), ('barrierFour', 'barrier_four', BAR),
    ('rootLayout', 'root_layout', CL), ('groupOne', 'group_one', GRP), ('groupTwo', 'group_two', GRP),
    ('ivBg', 'iv_bg', AIV), ('ivDecor', 'iv_decor', AIV), ('tvTitle', 'tv_title', ATV), ('ivClose', 'iv_close', AIV),
    ('ivIconBg', 'iv_icon_bg', AIV), ('ivIcon', 'iv_icon', AIV), ('ivLight', 'iv_light', AIV), ('ivArrow', 'iv_arrow', AIV),
    ('tvBadge', 'tv_badge', STV), ('tvContent', 'tv_content', ATV), ('tvAction', 'tv_action', ATV),
    ('tvBtnOne', 'tv_btn_one', STV), ('tvBtnTwo', 'tv_btn_two', STV), ('tvTipOne', 'tv_tip_one', ATV), ('tvTipTwo', 'tv_tip_two', ATV)]
BINDINGS.append(dict(module=A, layout='dialog_user_red', root=CL, impl_only=True, root_field='rootLayout', views=USER_RED_VIEWS,
    ctor_order=['barrierOne', 'barrierTwo', 'barrierThree', 'barrierFour', 'rootLayout', 'groupOne', 'groupTwo', 'layoutDefaultPage',
                'ivBg', 'ivDecor', 'tvTitle', 'ivClose', 'ivIconBg', 'ivIcon', 'ivLight', 'ivArrow', 'tvBadge', 'tvContent', 'tvAction',
                'tvBtnOne', 'tvBtnTwo', 'tvTipOne', 'tvTipTwo'],
    private_views=['tvBadge', 'tvBtnOne'],
    variables=[('text', 'java.lang.String'), ('count', 'java.lang.Integer'), ('userInfo', C + '.network.NetworkResult'),
               ('showFree', 'java.lang.Boolean'), ('presenter', C + '.network.Presenter'), ('clickHandler', A + '.ui.dialog.UserRedDialog.ClickHandler')],
    clicks=[('ivClose', 'clickHandler', 'onCloseClick'), ('tvAction', 'clickHandler', 'onWatchVideoClick')],
    includes=[('layoutDefaultPage', 'layout_default_page', C, {'userInfo': 'userInfo', 'presenter': 'presenter'})],
    custom_exec='''        if (DIRTY(text)) {
            this.tvContent.setText(text == null ? "" : text + "元");
        }
        if (DIRTY(count)) {
            this.tvBadge.setText(count == null ? "" : "+" + count + "经验");
        }
        if (DIRTY(showFree)) {
            this.tvBtnOne.setVisibility(java.lang.Boolean.TRUE.equals(showFree) ? View.VISIBLE : View.GONE);
        }
'''))

BINDINGS.append(dict(module=A, layout='dialog_withdraw_fail', root=LL, views=[
        ('tvTitle', 'tv_title', TV), ('tvDesc', 'tv_desc', TV), ('btnBind', 'btn_bind', TV), ('btnClose', 'btn_close', IV),
        ('adContainer', 'ad_container', FL)],
        variables=[('clickHandler', A + '.ui.dialog.WithdrawFailDialog.ClickHandler')],
        clicks=[('btnBind', 'clickHandler', 'onBindClick'), ('btnClose', 'clickHandler', 'onCloseClick')]))
LAV = 'com.airbnb.lottie.LottieAnimationView'
BINDINGS.append(dict(module=A, layout='dialog_get_gold_egg', root=FL, views=[
        ('ivClose', 'iv_close', IV), ('tvMaxReward', 'tv_max_reward', TV), ('lavShine', 'lav_shine', LAV), ('lavEgg', 'lav_egg', LAV),
        ('lavEggOpen', 'lav_egg_open', LAV), ('lavFinger', 'lav_finger', LAV), ('progressBar', 'progress_bar', PB),
        ('btnTake', 'btn_take', FL), ('btnTakeAll', 'btn_take_all', TV), ('tvMinGold', 'tv_min_gold', TV)],
    variables=[('result', C + '.network.NetworkResult'), ('controller', A + '.ui.dialog.GetGoldEggDialog.Controller'),
               ('dialog', A + '.ui.dialog.GetGoldEggDialog'), ('eggOpened', 'java.lang.Boolean')],
    clicks=[('ivClose', 'controller', 'onClose'), ('btnTake', 'controller', 'onTakeClick'), ('tvMinGold', 'controller', 'takeMinMoney')],
    includes=[('includedLayout', 'layout_default_page', C, {'userInfo': 'result', 'presenter': 'dialog'})]))
RB = 'com.ralrolio.common_business'
MAPPERS[RB] = ['com.garrilix.base.DataBinderMapperImpl']
MAPPERS[A] = [W + '.DataBinderMapperImpl', RB + '.DataBinderMapperImpl', 'com.garrilix.base.DataBinderMapperImpl']
GV = 'android.widget.GridView'
BINDINGS.append(dict(module=RB, layout='fragment_nine_lottery', root=FL, views=[
        ('flStatusBar', 'fl_status_bar', FL), ('ivBack', 'iv_back', IV), ('tvGuize', 'tv_guize', TV), ('gvLottery', 'gv_lottery', GV),
        ('ivStart', 'iv_start', IV), ('tvStart', 'tv_start', TV), ('tvBtnJb', 'tv_btn_jb', TV), ('layoutAutoLottery', 'layout_auto_lottery', LL),
        ('ivAutoLottery', 'iv_auto_lottery', IV), ('llCzList', 'll_cz_list', LL), ('czListView', 'cz_list_view', RB + '.ninelottery.view.CzListView')]))
BINDINGS.append(dict(module=A, layout='dialog_user_energy', existing=True))
LAV_V = LAV
HOME_TOP = dict(module=A, layout='layout_home_top_bar', root=LL, views=[
        ('tvLevel', 'tv_level', TV), ('progressLevel', 'progress_level', PB), ('stvExp', 'stv_exp', TV), ('ivAddLife', 'iv_add_life', IV),
        ('tvLives', 'tv_lives', TV), ('tvLiveCountDown', 'tv_live_count_down', TV), ('tvWithdrawalLimit', 'tv_withdrawal_limit', TV),
        ('toTxIv', 'to_tx_iv', IV), ('answerEntry', 'answer_entry', V)])
HOME_BOTTOM = dict(module=A, layout='layout_home_bottom_bar', root=LL, views=[
        ('tvAllProgress', 'tv_all_progress', TV), ('gpTask', 'gp_task', V), ('lavTask', 'lav_task', LAV), ('ivTaskDot', 'iv_task_dot', IV),
        ('gpShake', 'gp_shake', V), ('lavShake', 'lav_shake', LAV), ('tvShakeNum', 'tv_shake_num', TV), ('lavClassicAnswer', 'lav_classic_answer', LAV),
        ('ivGoAnswer', 'iv_go_answer', IV), ('gpRedRain', 'gp_red_rain', V), ('lavRedRain', 'lav_red_rain', LAV), ('tvRedRainNum', 'tv_red_rain_num', TV),
        ('gpLuckyWheel', 'gp_lucky_wheel', V), ('lavRotate', 'lav_rotate', LAV), ('gpUpLevel', 'gp_up_level', V), ('tvBtnUpgrade', 'tv_btn_upgrade', TV)])
HOME_TITLE = dict(module=A, layout='layout_home_title', root=LL, views=[('ivGold', 'iv_gold', IV), ('textGold', 'text_gold', TV)])
HOME_ANIM = dict(module=A, layout='layout_home_anim', root=FL, views=[('ivAnim', 'iv_anim', IV)])
HOME_LEVEL = dict(module=A, layout='layout_home_user_level', root=FL, views=[('upgradeTip', 'upgrade_tip', TV)])
BINDINGS += [HOME_TOP, HOME_BOTTOM, HOME_TITLE, HOME_ANIM, HOME_LEVEL]
BINDINGS.append(dict(module=A, layout='activity_answer_home', root=FL,
    doc='Binding for R.layout.activity_answer_home: the home screen, with its top and bottom bars, title and the loading page.',
    views=[('llHomeContent', 'll_home_content', LL), ('swipeRefresh', 'swipe_refresh', SRL), ('scrollView', 'scroll_view', 'android.widget.ScrollView'), ('flStatusBar', 'fl_status_bar', FL),
        ('ivAppLogo', 'iv_app_logo', IV), ('ivLogin', 'iv_login', IV), ('tvTip', 'tv_tip', TV), ('ivLevelBadge', 'iv_level_badge', IV),
        ('ivSetup', 'iv_setup', IV), ('ivSettings', 'iv_settings', IV), ('ivFeedback', 'iv_feedback', IV), ('ivCustomerService', 'iv_customer_service', IV),
        ('headerView', 'header_view', C + '.widget.FeedAdView'), ('llBanner', 'll_banner', LL), ('ivGradeRole', 'iv_grade_role', IV),
        ('ivGradeRoleTip', 'iv_grade_role_tip', IV), ('roleImage', 'role_image', IV), ('roleUpImage', 'role_up_image', IV),
        ('lottieAnim', 'lottie_anim', LAV), ('lottieAnim2', 'lottie_anim2', LAV), ('clNoSignup', 'cl_no_signup', LL), ('gpNoSignup', 'gp_no_signup', V),
        ('stvNoSignup', 'stv_no_signup', TV), ('gpSignuped', 'gp_signuped', V), ('tvChallenge', 'tv_challenge', TV), ('tvChallengeTip', 'tv_challenge_tip', TV),
        ('tvChallengeCountDown', 'tv_challenge_count_down', TV), ('stvSignup', 'stv_signup', TV), ('ramImgWithdraw', 'ram_img_withdraw', IV),
        ('clTree', 'cl_tree', V), ('ivTree', 'iv_tree', IV), ('tvTreeCountDown', 'tv_tree_count_down', TV), ('clTakeMoneyTip', 'cl_take_money_tip', V),
        ('tvTreeRed', 'tv_tree_red', TV), ('ivTakeMoney', 'iv_take_money', TV), ('gpAlipayMoneyEntry', 'gp_alipay_money_entry', V),
        ('ivAlipayMoneyEntry', 'iv_alipay_money_entry', IV), ('ivDailyWithdraw', 'iv_daily_withdraw', IV), ('ivDailyWithdrawRedDot', 'iv_daily_withdraw_red_dot', IV),
        ('lavDailyFingerGuide', 'lav_daily_finger_guide', LAV), ('clPictureGuess', 'cl_picture_guess', V), ('picGuessIdiomLayout', 'pic_guess_idiom_layout', V),
        ('lavLookPictureGuess', 'lav_look_picture_guess', LAV), ('lavGetMoneyIdentifyWords', 'lav_get_money_identify_words', LAV),
        ('lavCruchEgg', 'lav_cruch_egg', LAV), ('ivEgg', 'iv_egg', IV), ('tvEggCountDown', 'tv_egg_count_down', TV), ('ivSignIn', 'iv_sign_in', IV),
        ('ivTreasure', 'iv_treasure', IV), ('btnStart', 'btn_start', TV), ('ivFly', 'iv_fly', IV)],
    variables=[('activity', A + '.ui.activity.AnswerHomeActivity'), ('result', C + '.network.NetworkResult')],
    includes=[('includeTitle', 'layout_home_title', A, {}, 'llHomeContent'), ('includeHomeTopBar', 'layout_home_top_bar', A, {}, 'llHomeContent'),
              ('includeHomeBottomBar', 'layout_home_bottom_bar', A, {}), ('layoutAnim', 'layout_home_anim', A, {}),
              ('userLevelLayout', 'layout_home_user_level', A, {}),
              ('layoutDefaultPage', 'layout_default_page', C, {'userInfo': 'result', 'presenter': 'activity'})]))
GROUP_T = 'androidx.constraintlayout.widget.Group'
BINDINGS.append(dict(module=A, layout='layout_identify_reward_top_bar', root=CL, views=[
        ('flStatusBar', 'fl_status_bar', FL), ('llContent', 'll_content', LL), ('tvLevel', 'tv_level', TV), ('progressExp', 'progress_exp', PB),
        ('tvRed', 'tv_red', TV), ('tvMoney', 'tv_money', TV), ('gpExp', 'gp_exp', GROUP_T)]))
BINDINGS.append(dict(module=A, layout='layout_pic_guess_top_bar', root=CL, views=[
        ('flStatusBar', 'fl_status_bar', FL), ('ivRedbg', 'iv_redbg', LL), ('tvLevel', 'tv_level', TV), ('rewardProgress', 'reward_progress', PB),
        ('tvPostRedType', 'tv_post_red_type', TV), ('tvRedPaperValue', 'tv_red_paper_value', TV), ('gpExp', 'gp_exp', GROUP_T)]))
BINDINGS.append(dict(module=A, layout='fragment_answer_identify_words', root=FL,
    doc='Binding for R.layout.fragment_answer_identify_words: the identify-words game; the two offered characters follow the view model and answer when tapped.',
    views=[('flTranslucent', 'fl_translucent', FL), ('titleBar', 'title_bar', 'com.hjq.bar.TitleBar'), ('tvTodayCount', 'tv_today_count', TV),
        ('progressBar', 'progress_bar', PB), ('tvCountDown', 'tv_count_down', TV), ('group1', 'group1', FL), ('btnStart', 'btn_start', IV),
        ('recyclerView', 'recycler_view', RV), ('group2', 'group2', LL), ('tvOptionLeft', 'tv_option_left', TV), ('tvOptionRight', 'tv_option_right', TV),
        ('group3', 'group3', LL), ('lavLeft', 'lav_left', LAV), ('lavRight', 'lav_right', LAV), ('lavHail', 'lav_hail', LAV)],
    variables=[('vm', A + '.viewmodel.AnswerIdentifyWordsViewModel'), ('click', A + '.ui.fragment.AnswerIdentifyWordsFragment.ProxyClick')],
    clicks=[('btnStart', 'click', 'onNextClick')],
    includes=[('includeRewardTopBar', 'layout_identify_reward_top_bar', A, {})],
    custom_exec='''        if (DIRTY(vm) && vm != null && getLifecycleOwner() != null) {
            vm.leftOption().observe(getLifecycleOwner(), text -> this.tvOptionLeft.setText(text));
            vm.rightOption().observe(getLifecycleOwner(), text -> this.tvOptionRight.setText(text));
        }
        if (DIRTY(click) && click != null) {
            final com.garrilix.answerqy.ui.fragment.AnswerIdentifyWordsFragment.ProxyClick handler = click;
            this.tvOptionLeft.setOnClickListener(v -> handler.answer(this.tvOptionLeft.getText().toString(), 0));
            this.tvOptionRight.setOnClickListener(v -> handler.answer(this.tvOptionRight.getText().toString(), 1));
        }
'''))
BINDINGS.append(dict(module=A, layout='fragment_answer_pic_guess_idiom', root=FL,
    doc='Binding for R.layout.fragment_answer_pic_guess_idiom: the picture idiom game; its texts, picture, tool buttons and red papers follow the view model.',
    views=[('flTranslucent', 'fl_translucent', FL), ('ivClose', 'iv_close', TV), ('tvCurrentIdiomNum', 'tv_current_idiom_num', TV),
        ('tvRewardMoney', 'tv_reward_money', TV), ('pbAnswerProgress', 'pb_answer_progress', PB), ('tvRemainIdiomNum', 'tv_remain_idiom_num', TV),
        ('ivIdiom', 'iv_idiom', IV), ('rvIdiom', 'rv_idiom', RV), ('rvAnswer', 'rv_answer', RV), ('tvTip', 'tv_tip', TV), ('tvRemove', 'tv_remove', TV),
        ('ivRedPaper', 'iv_red_paper', LL), ('ivRedPaper1', 'iv_red_paper1', IV), ('ivRedPaper2', 'iv_red_paper2', IV),
        ('ivRedPaper3', 'iv_red_paper3', IV), ('ivRedPaper4', 'iv_red_paper4', IV)],
    variables=[('vm', A + '.viewmodel.AnswerPicGuessIdiomViewModel'), ('ptClick', A + '.ui.fragment.AnswerPicGuessIdiomFragment.ActionHandler')],
    clicks=[('ivClose', 'ptClick', 'onClose'), ('tvTip', 'ptClick', 'onTipClick'), ('tvRemove', 'ptClick', 'onRemoveClick'), ('ivRedPaper', 'ptClick', 'onRedPaperClick')],
    includes=[('includeRewardTopBar', 'layout_pic_guess_top_bar', A, {})],
    custom_exec='''        if (DIRTY(vm) && vm != null && getLifecycleOwner() != null) {
            androidx.lifecycle.LifecycleOwner owner = getLifecycleOwner();
            vm.getRewardMoney().observe(owner, text -> this.tvRewardMoney.setText(text));
            vm.getCurrentIdiomNum().observe(owner, text -> this.tvCurrentIdiomNum.setText(text));
            vm.getRemainIdiomNum().observe(owner, text -> this.tvRemainIdiomNum.setText("还剩" + text));
            vm.getAnswerProgress().observe(owner, progress -> this.pbAnswerProgress.setProgress(progress == null ? 0 : progress));
            vm.getIdiomSrc().observe(owner, url -> com.bumptech.glide.Glide.with(this.ivIdiom).load(url).placeholder(R.mipmap.icon_idiom_picture).into(this.ivIdiom));
            vm.getTipsNum().observe(owner, count -> this.tvTip.setText("提示(" + count + ")"));
            vm.getShowTipsAd().observe(owner, ad -> { if (Boolean.TRUE.equals(ad)) this.tvTip.setText("看视频得提示"); });
            vm.getRemoveNum().observe(owner, count -> this.tvRemove.setText("去除干扰(" + count + ")"));
            vm.getShowRemoveAd().observe(owner, ad -> { if (Boolean.TRUE.equals(ad)) this.tvRemove.setText("看视频去干扰"); });
            vm.getRedPaper1Visible().observe(owner, shown -> this.ivRedPaper1.setVisibility(Boolean.TRUE.equals(shown) ? View.VISIBLE : View.INVISIBLE));
            vm.getRedPaper2Visible().observe(owner, shown -> this.ivRedPaper2.setVisibility(Boolean.TRUE.equals(shown) ? View.VISIBLE : View.INVISIBLE));
            vm.getRedPaper3Visible().observe(owner, shown -> this.ivRedPaper3.setVisibility(Boolean.TRUE.equals(shown) ? View.VISIBLE : View.INVISIBLE));
            vm.getRedPaper4Visible().observe(owner, shown -> this.ivRedPaper4.setVisibility(Boolean.TRUE.equals(shown) ? View.VISIBLE : View.INVISIBLE));
        }
'''))
BINDINGS.append(dict(module=A, layout='dialog_withdraw_task', root=LL, doc='Binding for R.layout.dialog_withdraw_task: the classic game\'s withdraw task.', views=[
        ('tvTitle', 'tv_title', TV), ('tvContent', 'tv_content', TV), ('btnDismiss', 'btn_dismiss', TV), ('btnConfirm', 'btn_confirm', TV)]))
BINDINGS.append(dict(module=A, layout='fragment_withdraw', root=LL, doc='Binding for R.layout.fragment_withdraw: the withdraw page.', views=[
        ('btnBack', 'btn_back', TV), ('tvBalance', 'tv_balance', TV), ('llOptions', 'll_options', LL)]))
