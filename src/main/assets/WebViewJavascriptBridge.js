// Page side of the native bridge (com.github.lzyzsd.jsbridge.BridgeWebView), injected on page load.
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var queue = [], callbacks = {}, uid = 0;
    var frame = document.createElement('iframe');
    frame.style.display = 'none';
    document.documentElement.appendChild(frame);

    function callHandler(handlerName, data, callback) {
        var message = {handlerName: handlerName, data: data};
        if (callback) {
            message.callbackId = 'cb_' + (++uid) + '_' + new Date().getTime();
            callbacks[message.callbackId] = callback;
        }
        queue.push(message);
        frame.src = 'yy://__QUEUE_MESSAGE__/';
    }

    window.WebViewJavascriptBridge = {
        callHandler: callHandler,
        send: function (data, callback) {
            callHandler(null, data, callback);
        },
        _fetchQueue: function () {
            var text = JSON.stringify(queue);
            queue = [];
            frame.src = 'yy://return/_fetchQueue/' + encodeURIComponent(text);
        },
        _handleMessageFromNative: function (message) {
            var callback = callbacks[message.responseId];
            if (callback) {
                delete callbacks[message.responseId];
                callback(message.responseData);
            }
        }
    };
    var ready = document.createEvent('Events');
    ready.initEvent('WebViewJavascriptBridgeReady');
    ready.bridge = window.WebViewJavascriptBridge;
    document.dispatchEvent(ready);
})();
