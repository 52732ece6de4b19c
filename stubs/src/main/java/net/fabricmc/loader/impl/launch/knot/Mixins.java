// Stand-in for Mixin's @Inject: reads each mixin class's @Mixin target and @Inject handlers from its
// class file, fails like Mixin when a handler names a method its target does not declare, and lets
// the target stand-ins call their handlers: HEAD ones with the call's arguments, RETURN ones with the
// result, which they may replace.
package net.fabricmc.loader.impl.launch.knot;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class Mixins {
    private static final String MIXIN = Type.getDescriptor(org.spongepowered.asm.mixin.Mixin.class);
    private static final String INJECT = Type.getDescriptor(org.spongepowered.asm.mixin.injection.Inject.class);

    private record Handler(Object mixin, Method method, boolean cancellable) { }

    /** Handlers by "target class name#method name", HEAD and RETURN apart. */
    private static final Map<String, List<Handler>> HEAD = new HashMap<>();
    private static final Map<String, List<Handler>> RETURN = new HashMap<>();

    private Mixins() {
    }

    /** Applies the mixin configs that fabric.mod.json names; fails on an @Inject with no target. */
    static void apply(JsonObject mod) throws IOException {
        HEAD.clear();
        RETURN.clear();
        if (!mod.has("mixins")) {
            return;
        }
        for (JsonElement entry : mod.getAsJsonArray("mixins")) {
            String name = entry.isJsonObject() ? entry.getAsJsonObject().get("config").getAsString() : entry.getAsString();
            JsonObject config = KnotClient.readJson(name);
            String pkg = config.get("package").getAsString();
            // Only the config's "client" array is read, whereas Mixin also applies the classes in
            // its "mixins" array.
            for (JsonElement mixin : config.getAsJsonArray("client")) {
                applyMixin(pkg + "." + mixin.getAsString());
            }
        }
    }

    private static void applyMixin(String className) throws IOException {
        ClassNode node = new ClassNode();
        try (InputStream in = Mixins.class.getClassLoader().getResourceAsStream(className.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new IOException("mixin " + className + " is not on the classpath");
            }
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        Object instance = KnotClient.newInstance(className);
        for (Type target : Mixins.<Type>values(annotation(node.visibleAnnotations, node.invisibleAnnotations, MIXIN), "value")) {
            Class<?> targetClass = load(target.getClassName());
            for (MethodNode method : node.methods) {
                AnnotationNode inject = annotation(method.visibleAnnotations, method.invisibleAnnotations, INJECT);
                if (inject != null) {
                    register(instance, method, inject, targetClass);
                }
            }
        }
    }

    private static void register(Object instance, MethodNode method, AnnotationNode inject, Class<?> target) {
        Method handler = Arrays.stream(instance.getClass().getDeclaredMethods())
                .filter(m -> m.getName().equals(method.name) && Type.getMethodDescriptor(m).equals(method.desc))
                .findFirst().orElseThrow();
        handler.setAccessible(true);
        boolean cancellable = Boolean.TRUE.equals(value(inject, "cancellable"));
        List<AnnotationNode> ats = values(inject, "at");
        // Each target string is matched against method names alone, so a selector carrying a
        // descriptor, which Mixin accepts, throws here.
        for (String name : Mixins.<String>values(inject, "method")) {
            if (Arrays.stream(target.getDeclaredMethods()).noneMatch(m -> m.getName().equals(name))) {
                throw new IllegalStateException("Critical injection failure: @Inject annotation on " + method.name
                        + " could not find any targets matching '" + name + "' in " + target.getName());
            }
            for (AnnotationNode at : ats) {
                // Any point other than HEAD, TAIL included, is filed under RETURN.
                Map<String, List<Handler>> point = "HEAD".equals(value(at, "value")) ? HEAD : RETURN;
                point.computeIfAbsent(target.getName() + "#" + name, key -> new ArrayList<>())
                        .add(new Handler(instance, handler, cancellable));
            }
        }
    }

    /** Runs the HEAD handlers of target's method with the call's arguments. */
    public static void head(Class<?> target, String method, Object... args) {
        for (Handler handler : HEAD.getOrDefault(target.getName() + "#" + method, List.of())) {
            // Cancelling here does not stop the target, whereas in Mixin a cancelled cancellable
            // HEAD callback makes the method return at once.
            call(handler, args, new CallbackInfo(method, handler.cancellable()));
        }
    }

    /** Runs the RETURN handlers of target's method, and returns the result they leave. */
    public static <R> R atReturn(Class<?> target, String method, R result, Object... args) {
        for (Handler handler : RETURN.getOrDefault(target.getName() + "#" + method, List.of())) {
            CallbackInfoReturnable<R> info = new CallbackInfoReturnable<>(method, handler.cancellable(), result);
            call(handler, args, info);
            result = info.getReturnValue();
        }
        return result;
    }

    private static void call(Handler handler, Object[] args, CallbackInfo info) {
        Object[] withInfo = Arrays.copyOf(args, args.length + 1);
        withInfo[args.length] = info;
        try {
            handler.method().invoke(handler.mixin(), withInfo);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
        }
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("mixin target " + name + " not found", e);
        }
    }

    private static AnnotationNode annotation(List<AnnotationNode> visible, List<AnnotationNode> invisible,
                                             String descriptor) {
        List<AnnotationNode> all = new ArrayList<>();
        all.addAll(visible == null ? List.of() : visible);
        all.addAll(invisible == null ? List.of() : invisible);
        return all.stream().filter(a -> a.desc.equals(descriptor)).findFirst().orElse(null);
    }

    private static Object value(AnnotationNode annotation, String key) {
        for (int i = 0; annotation != null && annotation.values != null && i < annotation.values.size(); i += 2) {
            if (annotation.values.get(i).equals(key)) {
                return annotation.values.get(i + 1);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> values(AnnotationNode annotation, String key) {
        Object value = value(annotation, key);
        return value == null ? List.of() : (List<T>) value;
    }
}
