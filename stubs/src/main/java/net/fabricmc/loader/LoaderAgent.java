/*
 * Stand-in for the Fabric loader: a Java agent and Mixin service that adds the mixin configs of each
 * fabric.mod.json on the class path and applies them to the classes under net/minecraft/.
 */
package net.fabricmc.loader;

import java.io.*;
import java.lang.instrument.*;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.*;

import com.google.gson.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public class LoaderAgent extends MixinServiceAbstract
        implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService, ClassFileTransformer {
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
    private static IMixinTransformer transformer;

    public static void premain(String args, Instrumentation instrumentation) throws IOException {
        System.setProperty("mixin.service", LoaderAgent.class.getName());
        MixinBootstrap.init();
        // The side is always CLIENT here, whereas Fabric Loader sets it from the environment it
        // launches in.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (URL mod : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(mod.openStream())) {
                // Entries are read as plain strings, and the mixins key must be present. Fabric
                // Loader also accepts object entries naming a config and an environment, and it
                // accepts a mod with no mixins key.
                for (JsonElement config : new Gson().fromJson(reader, JsonObject.class).getAsJsonArray("mixins")) {
                    Mixins.addConfiguration(config.getAsString());
                }
            }
        }
        transformer = ((LoaderAgent) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
        instrumentation.addTransformer(new LoaderAgent());
    }

    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        String className = name.replace('/', '.');
        try {
            // Only classes under net/minecraft/ go through Mixin here, while Fabric Loader also
            // applies mixins to the mod classes it loads.
            return name.startsWith("net/minecraft/") ? transformer.transformClassBytes(className, className, bytes) : null;
        } catch (Throwable e) {
            e.printStackTrace(); // the JVM would swallow it
            return null;
        }
    }

    /** Added configs apply only in the DEFAULT phase. */
    public void wire(Phase phase, IConsumer<Phase> phaseSetter) {
        phaseSetter.accept(Phase.DEFAULT);
    }

    protected ILogger createLogger(String name) {
        return new LoggerAdapterJava(name);
    }

    public String getName() {
        return "LoaderAgent";
    }

    public boolean isValid() {
        return true;
    }

    public IClassProvider getClassProvider() {
        return this;
    }

    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    public ITransformerProvider getTransformerProvider() {
        return null;
    }

    public IClassTracker getClassTracker() {
        return null;
    }

    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    public Collection<String> getPlatformAgents() {
        return List.of();
    }

    public IContainerHandle getPrimaryContainer() {
        return new ContainerHandleVirtual(getName());
    }

    public InputStream getResourceAsStream(String name) {
        return ClassLoader.getSystemResourceAsStream(name);
    }

    public URL[] getClassPath() {
        return new URL[0];
    }

    public Class<?> findClass(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }

    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, ClassLoader.getSystemClassLoader());
    }

    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return findClass(name, initialize);
    }

    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        return getClassNode(name, true, 0);
    }

    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, 0);
    }

    public ClassNode getClassNode(String name, boolean runTransformers, int flags) throws ClassNotFoundException, IOException {
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, flags);
            return node;
        }
    }

    private record Key(String name) implements IPropertyKey {
    }

    public IPropertyKey resolveKey(String name) {
        return new Key(name);
    }

    public <T> T getProperty(IPropertyKey key) {
        return getProperty(key, null);
    }

    public void setProperty(IPropertyKey key, Object value) {
        PROPERTIES.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key, T defaultValue) {
        return (T) PROPERTIES.getOrDefault(key, defaultValue);
    }

    public String getPropertyString(IPropertyKey key, String defaultValue) {
        return Objects.toString(PROPERTIES.get(key), defaultValue);
    }
}
