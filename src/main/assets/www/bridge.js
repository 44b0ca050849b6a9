// The app's side of its pages' bridge, which WebActivity serves for any ".../bridge.js" a page
// loads. A page calls app.call(action, parameter, callback); the app runs the action and answers
// through _app_callback(uuid, result), the result as JSON text or as an object. Once the page has
// loaded, the app tells it its web view's alias through _app_ready_call(alias), and the page may
// define window._app_ready to start then.
(function (w) {
    var callbacks = {}, count = 0;
    w._app_alias = '';
    w._app_ready_call = function (alias) {
        w._app_alias = alias;
        hybrid._app_ready_call(alias);
        if (w._app_ready) {
            w._app_ready(alias);
        }
    };
    // countdowns answer each tick, so a callback stays
    w._app_callback = function (uuid, result) {
        if (typeof result === 'string') {
            try {
                result = JSON.parse(result);
            } catch (e) {
            }
        }
        if (callbacks[uuid]) {
            callbacks[uuid](result);
        }
    };
    // events that the app fires at the page: fire_webview_event, and the native bar's buttons and
    // the back key through $(window).trigger(name) where the page has no jQuery
    w.trigger = function (name, data) {
        w.dispatchEvent(new CustomEvent(name, {detail: data}));
    };
    if (!w.$) {
        w.$ = function (target) {
            return {
                trigger: function (name) {
                    target.dispatchEvent(new CustomEvent(name));
                }
            };
        };
    }
    w.app = {
        call: function (action, parameter, callback) {
            var uuid = 'call' + (++count) + '_' + new Date().getTime();
            if (callback) {
                callbacks[uuid] = callback;
            }
            hybrid._app_call(uuid, action, JSON.stringify(parameter || {}), w._app_alias);
            return uuid;
        }
    };
})(window);
