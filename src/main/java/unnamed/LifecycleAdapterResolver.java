/*
 * Classifies observer classes by how their lifecycle callbacks can be dispatched, and caches the
 * answer per class in two static maps. computeInfoType returns 2 when a generated adapter class
 * exists, or when at least one supertype is a listener and every such listener supertype is itself
 * type 2. It returns 1 otherwise, including when the class declares its own annotated methods.
 * Each class of type 2 also gets a list of adapter constructors in collectionCache, and recursive
 * calls for supertypes read those lists back. invokeConstructor builds an adapter instance from
 * one such constructor.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public abstract class LifecycleAdapterResolver {
    /**
     * Maps a class to its Integer type, 1 or 2. Every return path of computeInfoType stores here
     * first, so later calls for the same class return at once.
     */
    public static final HashMap infoCache = new HashMap();
    /**
     * Maps a class to its list of adapter constructors. It has entries only for classes of type 2,
     * and subclasses and implementers merge these lists.
     */
    public static final HashMap collectionCache = new HashMap();

    public static void invokeConstructor(Constructor constructor, LifecycleListener2 lifecycleListener2) {
        try {
            CommonUtils3.requireNonNull(constructor.newInstance(lifecycleListener2));
            // the created instance is always rejected
            throw new ClassCastException();
        }
        catch (IllegalAccessException illegalAccessException) {
            // The checked reflection failures are rethrown unchecked, with the cause kept.
            throw new RuntimeException(illegalAccessException);
        }
        catch (InstantiationException instantiationException) {
            throw new RuntimeException(instantiationException);
        }
        catch (InvocationTargetException invocationTargetException) {
            throw new RuntimeException(invocationTargetException);
        }
    }

    public static int computeInfoType(Class clazz) {
        Integer cached = (Integer) infoCache.get(clazz);
        if (cached != null) {
            return cached;
        }
        // Anonymous and local classes have no canonical name, so they fall straight through to
        // type 1.
        String canonicalName = clazz.getCanonicalName();
        int type = 1;
        if (canonicalName != null) {
            List list = null;
            AccessibleObject declaredConstructor;
            try {
                Package packageR = clazz.getPackage();
                String adapterName = clazz.getCanonicalName();
                String packageName;
                if (packageR != null) {
                    packageName = packageR.getName();
                } else {
                    packageName = "";
                }
                CommonUtils3.requireNonNull(packageName);
                // A class in the default package has an empty package name, and its canonical name
                // is used unchanged.
                if (packageName.length() != 0) {
                    CommonUtils3.requireNonNull(adapterName);
                    // Drops the package and its dot so that nested names remain. For example,
                    // a.b.Outer.Inner in package a.b becomes Outer.Inner.
                    adapterName = adapterName.substring(packageName.length() + 1);
                    CommonUtils3.requireNonNullNamed(adapterName, "substring(...)");
                }
                CommonUtils3.requireNonNull(adapterName);
                // The dots become underscores and the suffix is added, so the adapter for
                // a.b.Outer.Inner is looked up as a.b.Outer_Inner_LifecycleAdapter.
                String className = StringHelper.replace(adapterName, ".", "_").concat("_LifecycleAdapter");
                // The adapter must declare a constructor that takes exactly the observer class. A
                // missing adapter class falls through to the reflective path, but an adapter
                // without that constructor is an error.
                declaredConstructor = Class.forName(packageName.length() != 0 ? packageName + "." + className : className).getDeclaredConstructor(clazz);
                // Opened here so that a non-public generated constructor can be invoked later.
                if (!declaredConstructor.isAccessible()) {
                    declaredConstructor.setAccessible(true);
                }
            }
            catch (ClassNotFoundException classNotFoundException) {
                declaredConstructor = null;
            }
            catch (NoSuchMethodException noSuchMethodException) {
                throw new RuntimeException(noSuchMethodException);
            }
            // With no generated adapter, the code checks whether the class itself declares a
            // ResourceBinding-annotated method. A negative answer is cached in ObserverInfoCache,
            // and a positive one builds info through createInfo.
            if (declaredConstructor == null) {
                ObserverInfoCache observerInfoCache = ObserverInfoCache.INSTANCE;
                HashMap annotatedCache = observerInfoCache.hasAnnotatedMethods;
                Boolean cachedAnnotated = (Boolean) annotatedCache.get(clazz);
                boolean bl2;
                if (cachedAnnotated == null) {
                    Method[] methodArray;
                    try {
                        methodArray = clazz.getDeclaredMethods();
                    }
                    catch (NoClassDefFoundError noClassDefFoundError) {
                        throw new IllegalArgumentException("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.", noClassDefFoundError);
                    }
                    int n3 = methodArray.length;
                    int n4 = 0;
                    while (true) {
                        if (n4 >= n3) {
                            annotatedCache.put(clazz, Boolean.FALSE);
                            bl2 = false;
                            break;
                        }
                        // One annotated method is enough. It selects the reflective path, which
                        // leaves the type at 1.
                        if (methodArray[n4].getAnnotation(ResourceBinding.class) != null) {
                            observerInfoCache.createInfo(clazz, methodArray);
                            bl2 = true;
                            break;
                        }
                        ++n4;
                    }
                } else {
                    bl2 = cachedAnnotated;
                }
                // Only a class with neither an adapter nor annotated methods inherits adapters
                // from its listener supertypes.
                if (!bl2) {
                    Class superclass = clazz.getSuperclass();
                    if (superclass != null && LifecycleListener2.class.isAssignableFrom(superclass)) {
                        CommonUtils3.requireNonNull(superclass);
                        // The recursive call fills both caches for the supertype first, so its
                        // constructor list exists when it returns 2. If any listener supertype is
                        // type 1, this class is also type 1 and stores no list.
                        if (LifecycleAdapterResolver.computeInfoType(superclass) == 1) {
                            infoCache.put(clazz, type);
                            return type;
                        }
                        Object superAdapters = collectionCache.get(superclass);
                        CommonUtils3.requireNonNull(superAdapters);
                        // Copied so that appending interface constructors leaves the superclass's
                        // cached list unchanged.
                        list = new ArrayList((Collection) superAdapters);
                    }
                    ElementIterator interfaces = ByteUtils.iterate(clazz.getInterfaces());
                    while (interfaces.hasNext()) {
                        Class clazz2 = (Class) interfaces.next();
                        // Non-listener interfaces are skipped. Each listener interface is handled
                        // like the superclass, and its list is appended.
                        if (!(clazz2 != null && LifecycleListener2.class.isAssignableFrom(clazz2))) continue;
                        CommonUtils3.requireNonNull(clazz2);
                        if (LifecycleAdapterResolver.computeInfoType(clazz2) == 1) {
                            infoCache.put(clazz, type);
                            return type;
                        }
                        if (list == null) {
                            list = new ArrayList();
                        }
                        Object interfaceAdapters = collectionCache.get(clazz2);
                        CommonUtils3.requireNonNull(interfaceAdapters);
                        list.addAll((Collection) interfaceAdapters);
                    }
                    // The list stays null when no supertype is a listener, and the type then stays
                    // 1. For example, a type-2 listener superclass with one constructor plus one
                    // type-2 listener interface with two gives a list of three and type 2.
                    if (list != null) {
                        collectionCache.put(clazz, list);
                        type = 2;
                    }
                }
            } else {
                // A generated adapter replaces any inherited ones, so the list holds only this
                // constructor.
                collectionCache.put(clazz, EnhancedServiceUtil.singletonListOf(declaredConstructor));
                type = 2;
            }
        }
        infoCache.put(clazz, type);
        return type;
    }
}
