package com.common.withdraw.tixian;

/**
 * A withdraw option from the server and the checks it needs: its id, amount and pay type, whether
 * the WeChat and Alipay accounts are bound, whether a captcha or a phone check is needed first,
 * and whether it is a large amount that explains those checks before they start.
 */
public class WithdrawInfoBean {
    public String withdraw_id;
    public Float money;
    /** 1: a pre-check call comes first; 2: the real withdrawal. */
    public Integer prepay;
    public String type;
    /** 1 WeChat, 2 Alipay. */
    public Integer pay_type;
    public Float user_money;
    public boolean bind_wx;
    public boolean bind_zfb;
    public boolean is_verify_captcha;
    public String captcha_id;
    public String verify_mode;
    public boolean is_verify_phone;
    public boolean is_big;
    public String big_verify_content;
    public boolean isNeedWithdrawVideo;
    public boolean is_old_withdraw;

    public boolean is_big() {
        return is_big;
    }

    public String getBigVerifyContent() {
        return big_verify_content;
    }
}
