/*
 * The stand-in's path for the old host: the customer's service tips that
 * the old host fetches at its start and its home and massagist tabs show from their bell
 * (UserTipsUtils). They are the same notices as the older home screen's.
 */
package apiserver;

final class W4CPaths {

    static void register(ApiServer s) {
        s.route("api/massage/get_massage_tips", false, (form, user) -> s.catalogue.get("notices"));
    }
}
