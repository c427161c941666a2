/*
 * Builds the absolute endpoint addresses the API classes call, each as a base URL plus a path
 * segment. The base joins the freebuy.api system property (or a built-in default host) with the
 * current apiVersion, giving host/version/segment. The URL fields are computed once at class
 * initialization and stay fixed strings until setVersion or refreshUrls rebuilds them. Callers
 * should therefore read a field when they send a request, not keep an early copy.
 */
package com.brarazo.freebuy.api;

public class ApiUrls {

    /**
     * This must stay above the URL fields. Static initializers run in textual order, so if it
     * moved below them, getBaseUrl would read null and every URL would contain "null" as its
     * version segment.
     */
    private static String apiVersion = "v2.0.0";

    public static String getBaseUrl() {
        // The property is read on every call, so changing it reaches the URL fields only after
        // refreshUrls runs. Example: with the property unset and the version "v2.0.0", the result
        // is the default host followed by "/v2.0.0/".
        return System.getProperty("freebuy.api", "https://api.trialshop.example") + "/" + apiVersion + "/";
    }

    /**
     * Each field is evaluated once at class load; this one ends in "/v2.0.0/send-verification"
     * until a refresh. A new endpoint must also be added to refreshUrls, or it keeps the version
     * it was built with.
     */
    public static String sendVerificationUrl = ApiUrls.getBaseUrl() + "send-verification";
    public static String loginUrl = ApiUrls.getBaseUrl() + "login";
    public static String splashUrl = ApiUrls.getBaseUrl() + "splash";
    public static String promotionUrl = ApiUrls.getBaseUrl() + "promotion";
    public static String broadcastRollerUrl = ApiUrls.getBaseUrl() + "broadcast-roller";
    public static String broadcastBulletinUrl = ApiUrls.getBaseUrl() + "broadcast-bulletin";
    public static String productsUrl = ApiUrls.getBaseUrl() + "products";
    public static String productUrl = ApiUrls.getBaseUrl() + "product";
    public static String currentProductUrl = ApiUrls.getBaseUrl() + "current-product";
    public static String tasksForProductUrl = ApiUrls.getBaseUrl() + "tasks-for-product";
    public static String taskDetailUrl = ApiUrls.getBaseUrl() + "task-detail";
    public static String requestProductUrl = ApiUrls.getBaseUrl() + "request-product";
    public static String giveupProductUrl = ApiUrls.getBaseUrl() + "giveup-product";
    public static String checkUpdateUrl = ApiUrls.getBaseUrl() + "check-update";
    public static String nicknameUrl = ApiUrls.getBaseUrl() + "nickname";
    public static String checkinUrl = ApiUrls.getBaseUrl() + "checkin";

    public static String userUrl = ApiUrls.getBaseUrl() + "user";

    public static String addressesUrl = ApiUrls.getBaseUrl() + "addresses";
    public static String createAddressUrl = ApiUrls.getBaseUrl() + "create-address";
    public static String updateAddressUrl = ApiUrls.getBaseUrl() + "update-address";
    public static String startTaskUrl = ApiUrls.getBaseUrl() + "start-task";
    public static String submitTaskUrl = ApiUrls.getBaseUrl() + "submit-task";
    public static String monitorServiceUrl = ApiUrls.getBaseUrl() + "monitor-service";
    public static String giveupTaskUrl = ApiUrls.getBaseUrl() + "giveup-task";
    public static String shareLinkUrl = ApiUrls.getBaseUrl() + "share-link";
    public static String requestNewbieUrl = ApiUrls.getBaseUrl() + "request-newbie";
    public static String contactUsUrl = ApiUrls.getBaseUrl() + "contact-us";
    public static String ordersUrl = ApiUrls.getBaseUrl() + "orders";
    public static String faqUrl = ApiUrls.getBaseUrl() + "faq";
    public static String appStatisticsUrl = ApiUrls.getBaseUrl() + "app-statistics";
    public static String submitOrderUrl = ApiUrls.getBaseUrl() + "submit-order";
    /**
     * Unlike the other fields, this address is fixed and ignores both the system property and
     * apiVersion.
     */
    public static String qrUrl = "http://qr.topscan.com/api.php?";

    public static String registerTaskUrl = ApiUrls.getBaseUrl() + "register-task";
    public static String uploadScreenshotUrl = ApiUrls.getBaseUrl() + "upload-screenshot";

    /**
     * Example: setVersion("v3") makes loginUrl end in "/v3/login". Strings read before the call
     * keep the old version.
     */
    public static void setVersion(String version) {
        apiVersion = version;
        refreshUrls();
    }

    // 刷新所有URL
    public static void refreshUrls() {
        // Reassigns every field in the same form as its initializer, picking up both the current
        // apiVersion and the current freebuy.api property. A field left out of this list would
        // keep its old value.
        sendVerificationUrl = ApiUrls.getBaseUrl() + "send-verification";
        loginUrl = ApiUrls.getBaseUrl() + "login";
        splashUrl = ApiUrls.getBaseUrl() + "splash";
        promotionUrl = ApiUrls.getBaseUrl() + "promotion";
        broadcastRollerUrl = ApiUrls.getBaseUrl() + "broadcast-roller";
        broadcastBulletinUrl = ApiUrls.getBaseUrl() + "broadcast-bulletin";
        productsUrl = ApiUrls.getBaseUrl() + "products";
        productUrl = ApiUrls.getBaseUrl() + "product";
        currentProductUrl = ApiUrls.getBaseUrl() + "current-product";
        tasksForProductUrl = ApiUrls.getBaseUrl() + "tasks-for-product";
        taskDetailUrl = ApiUrls.getBaseUrl() + "task-detail";
        requestProductUrl = ApiUrls.getBaseUrl() + "request-product";
        giveupProductUrl = ApiUrls.getBaseUrl() + "giveup-product";
        checkUpdateUrl = ApiUrls.getBaseUrl() + "check-update";
        nicknameUrl = ApiUrls.getBaseUrl() + "nickname";
        checkinUrl = ApiUrls.getBaseUrl() + "checkin";

        userUrl = ApiUrls.getBaseUrl() + "user";

        addressesUrl = ApiUrls.getBaseUrl() + "addresses";
        createAddressUrl = ApiUrls.getBaseUrl() + "create-address";
        updateAddressUrl = ApiUrls.getBaseUrl() + "update-address";
        startTaskUrl = ApiUrls.getBaseUrl() + "start-task";
        submitTaskUrl = ApiUrls.getBaseUrl() + "submit-task";
        monitorServiceUrl = ApiUrls.getBaseUrl() + "monitor-service";
        giveupTaskUrl = ApiUrls.getBaseUrl() + "giveup-task";
        shareLinkUrl = ApiUrls.getBaseUrl() + "share-link";
        requestNewbieUrl = ApiUrls.getBaseUrl() + "request-newbie";
        contactUsUrl = ApiUrls.getBaseUrl() + "contact-us";
        ordersUrl = ApiUrls.getBaseUrl() + "orders";
        faqUrl = ApiUrls.getBaseUrl() + "faq";
        appStatisticsUrl = ApiUrls.getBaseUrl() + "app-statistics";
        submitOrderUrl = ApiUrls.getBaseUrl() + "submit-order";
        // Reassigned to the same constant, so a refresh never changes it.
        qrUrl = "http://qr.topscan.com/api.php?";

        registerTaskUrl = ApiUrls.getBaseUrl() + "register-task";
        uploadScreenshotUrl = ApiUrls.getBaseUrl() + "upload-screenshot";
    }
}
