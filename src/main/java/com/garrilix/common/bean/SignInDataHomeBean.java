package com.garrilix.common.bean;

import java.util.List;

/**
 * The daily sign-in: whether Alipay is bound, whether all days are done, and each day's gold, with
 * the checks (phone, captcha) its withdrawal needs. isHomeFlow marks data loaded by the home
 * screen's own start.
 */
public class SignInDataHomeBean {
    public Boolean bind_zfb;
    public Boolean signed_finish;
    public Boolean isHomeFlow;
    public List<DailyGold> daily_gold;

    public void setBind_zfb(Boolean bind_zfb) {
        this.bind_zfb = bind_zfb;
    }

    public static class DailyGold {
        private boolean is_verify_phone;
        private boolean is_verify_captcha;
        public String captcha_id;
        public String verify_mode;
        public Integer day;
        public int is_signed;
        public Boolean is_today;
        public String type;
        public String money;
        public String withdraw_id;

        public boolean is_verify_phone() {
            return is_verify_phone;
        }

        public void set_verify_phone(boolean verifyPhone) {
            this.is_verify_phone = verifyPhone;
        }

        public boolean is_verify_captcha() {
            return is_verify_captcha;
        }

        public void set_verify_captcha(boolean verifyCaptcha) {
            this.is_verify_captcha = verifyCaptcha;
        }
    }
}
