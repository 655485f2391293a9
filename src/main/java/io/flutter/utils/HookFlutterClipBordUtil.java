/*
 * Disables clipboard reads from the Flutter side of an engine. hookClipBoard uses reflection to
 * swap PlatformChannel's private platformMessageHandler for a dynamic proxy. The proxy answers
 * getClipboardData with an empty string and forwards every other call to the handler it replaced.
 * It should run after the engine has installed its handler, since the proxy wraps whatever is
 * there at that moment. Any later assignment of the handler replaces the proxy.
 */
package io.flutter.utils;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.systemchannels.PlatformChannel;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class HookFlutterClipBordUtil {

    public static void hookClipBoard(FlutterEngine flutterEngine) {
        try {
            Class<?> handlerInterface = Class.forName(PlatformChannel.PlatformMessageHandler.class.getName());
            Field field = PlatformChannel.class.getDeclaredField("platformMessageHandler");
            if (field == null) {
                return;
            }
            field.setAccessible(true);
            PlatformChannel platformChannel = flutterEngine.getPlatformChannel();
            // The current handler is captured so that all non-clipboard platform messages still
            // reach it.
            Object originHandler = field.get(platformChannel);

            // The proxy implements only the PlatformMessageHandler interface, so it can be stored
            // in the field in place of the original handler.
            Object proxy = Proxy.newProxyInstance(handlerInterface.getClassLoader(), new Class[]{handlerInterface}, new IClipboardInvocationHandler(originHandler));
            field.set(platformChannel, proxy);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    public static class IClipboardInvocationHandler implements InvocationHandler {

        private Object real;

        public IClipboardInvocationHandler(Object real) {
            this.real = real;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Methods are matched by name only, so every overload named getClipboardData returns
            // "".
            if ("getClipboardData".equals(method.getName())) {
                return "";
            }
            return method.invoke(real, args);
        }
    }


}
