/*
 * Carries a server reply as a code and message pair plus two extra strings, all held as text with
 * getters and setters.
 */
package com.brarazo.freebuy.bean;

//服务器返回错误提示信息
public class ServerResultBean {

    /**
     * Left out of toString, so logging this bean shows only the code and the message.
     */
    private String extra1;
    private String extra2;

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    /**
     * code : 500019
     * message : 用户已存在，不能该注册！
     */
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Prints the code and then the message, so the sample above gives code='500019' followed by
     * its message text.
     */
    @Override
    public String toString() {
        return "AlllresultBean{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
