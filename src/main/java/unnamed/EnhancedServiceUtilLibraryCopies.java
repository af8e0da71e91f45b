/*
 * These static helpers share no mutable state and form three unrelated sets. The descriptor
 * factories check their required arguments first; on a null they call throwNullArgumentError with
 * a code that picks the parameter and method named in the message, and otherwise they build
 * descriptor objects from the given owner, annotation sets and source. copyOrigin, attachOrigin
 * and unwrapOrigin move an origin from one type value onto another, stripping xq7 wrappers first.
 * loadAnimationScene resolves an xml resource by name, and parseAnimationScene turns its nested
 * scene, level, target, animator and parameter tags into a map of parameter values.
 */
package unnamed;

// Pieces of library internals that were copied into EnhancedServiceUtil: kotlin-reflect's
// descriptor factories, flexible type origins and delegated property access, a kotlinx-coroutines
// resume token, an object pool of a library's internals and the UI kit's animation scene
// parser. Nothing in the app calls them, and
// their types are the libraries' internal classes, so this file stays out of the build (see
// README).

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.hihonor.aipluginengine.pdk.unifiedaccess.UnifiedAccess;
import com.hihonor.aipluginengine.pdk.utils.terminal.AppUtil;
import com.hihonor.aipluginengine.pdk.utils.terminal.DeviceUtil;
import com.hihonor.aipluginengine.pdk.utils.tools.GsonUtils;
import com.hihonor.aipluginengine.pdk.utils.tools.SpUtils;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.bean.ActiveServiceConfigBean;
import com.hihonor.collectcenter.settings.enhance.DialogHostActivity;
import com.hihonor.collectcenter.settings.enhance.data.AppInfoDesc;
import com.hihonor.collectcenter.settings.enhance.data.DeviceSwitchStateQueryReq;
import com.hihonor.collectcenter.settings.enhance.data.EnhanceServiceSwitchStateQueryReq;
import com.hihonor.collectcenter.settings.enhance.data.InfoSourceBean;
import com.hihonor.collectcenter.settings.enhance.data.StateRsp;
import com.hihonor.collectcenter.settings.enhance.data.SwitchRsp;
import com.hihonor.collectcenter.settings.enhance.data.SwitchStateQueryReq;
import com.hihonor.collectcenter.settings.enhance.data.SwitchStateRspMsg;
import com.hihonor.collectcenter.settings.enhance.utils.PrivacyDialogUtil;
import com.hihonor.collectcenter.view.common.DialogActivityUtils;
import com.hihonor.intellianalytics.unifiedaccess.access.IntelligentAccessContext;
import com.hihonor.intellianalytics.unifiedaccess.access.IntelligentAccessResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.xmlpull.v1.XmlPullParserException;

public final class EnhancedServiceUtilLibraryCopies {
    public static final hr4 resumeToken = new hr4("RESUME_TOKEN", 1);

    /**
     * Hands each argument with its label to ud3.w, then returns vu.a(); source plays no other
     * part.
     */
    public static final Object getValue(vu4 vu, fu3 source) {
        ud3.w(vu, "<this>");
        ud3.w(source, "p");
        return vu.a();
    }

    /**
     * unwrapOrigin yields H() only for an xq7 origin and null otherwise. A null origin makes
     * attachOrigin return routeInfo as it is (after its own xq7 unwrapping), so an origin that is
     * not an xq7 is never attached.
     */
    public static final ot7 copyOrigin(ot7 routeInfo, tx3 origin) {
        ud3.w(routeInfo, "<this>");
        ud3.w(origin, "origin");
        tx3 unwrappedOrigin = unwrapOrigin(origin);
        return attachOrigin(routeInfo, unwrappedOrigin);
    }

    /**
     * True only when descriptor.m() is 4 and dh1.o(container, ENUM_CLASS) holds for the container
     * from j_3(). Any other m() returns false without reading the container.
     */
    public static boolean isEnumClass(vk2 descriptor) {
        if (descriptor.m() == 4) {
            wb1 container = descriptor.j_3();
            int descriptorMarker = dh1.a;
            if (dh1.o(container, oi0.ENUM_CLASS)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Recurses through z0() while routeInfo is an xq7, so the result is built on the innermost
     * value. A null origin, or one equal to routeInfo, returns that value unchanged. Otherwise a
     * ju6 is wrapped in an ou6 and a pb2 in a tb2, and any other type throws mu0.
     */
    public static final ot7 attachOrigin(ot7 routeInfo, tx3 origin) {
        ud3.w(routeInfo, "<this>");
        if (routeInfo instanceof xq7) {
            xq7 nav = (xq7) routeInfo;
            return attachOrigin(nav.z0(), origin);
        } else if (origin != null && !origin.equals(routeInfo)) {
            if (routeInfo instanceof ju6) {
                return new ou6((ju6) routeInfo, origin);
            } else if (routeInfo instanceof pb2) {
                return new tb2((pb2) routeInfo, origin);
            } else {
                throw new mu0();
            }
        } else {
            return routeInfo;
        }
    }

    /**
     * Never returns. Codes 12, 23 and 25 use the two-slot return-value template and throw
     * IllegalStateException. Every other code uses the three-slot argument template and throws
     * IllegalArgumentException.
     */
    public static void throwNullArgumentError(int i) {
        String template = (i == 12 || i == 23 || i == 25)
                ? "@NotNull method %s.%s must not return null"
                : "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        String str;
        switch (i) {
            case 1:
            case 4:
            case 8:
            case 14:
            case 16:
            case 18:
            case 31:
            case 33:
            case 35:
                str = "annotations";
                break;
            case 2:
            case 5:
            case 9:
                str = "parameterAnnotations";
                break;
            case 6:
            case 11:
            case 19:
                str = "sourceElement";
                break;
            case 10:
                str = "visibility";
                break;
            case 12:
            case 23:
            case 25:
                str = "kotlin/reflect/jvm/internal/impl/resolve/DescriptorFactory";
                break;
            case 20:
                str = "containingClass";
                break;
            case 21:
                str = "source";
                break;
            case 22:
            case 24:
            case 26:
                str = "enumClass";
                break;
            case 27:
            case 28:
            case 29:
                str = "descriptor";
                break;
            case 30:
            case 32:
            case 34:
                str = "owner";
                break;
            // Codes 0, 3, 7, 13, 15 and 17, and any code above 35, name the parameter
            // 'propertyDescriptor'.
            default:
                str = "propertyDescriptor";
                break;
        }
        // Only two slots for the return-value codes, which is why the third switch must not write
        // slot 2 for 12, 23 and 25; its empty case for them keeps the write inside the array.
        Object[] objArr = new Object[(i == 12 || i == 23 || i == 25) ? 2 : 3];
        objArr[0] = str;
        // For the return-value codes, slot 1 is the method and slot 0 the class path. For example,
        // i = 12 gives "@NotNull method
        // kotlin/reflect/jvm/internal/impl/resolve/DescriptorFactory.createSetter must not return
        // null".
        switch (i) {
            case 12:
                objArr[1] = "createSetter";
                break;
            case 23:
                objArr[1] = "createEnumValuesMethod";
                break;
            case 25:
                objArr[1] = "createEnumValueOfMethod";
                break;
            default:
                objArr[1] = "kotlin/reflect/jvm/internal/impl/resolve/DescriptorFactory";
                break;
        }
        // A code with no case here, such as 0, 1 or 2, names createDefaultSetter. So i = 1 reports
        // parameter 'annotations' of createDefaultSetter.
        switch (i) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                objArr[2] = "createSetter";
                break;
            case 12:
            case 23:
            case 25:
                break;
            case 13:
            case 14:
                objArr[2] = "createDefaultGetter";
                break;
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                objArr[2] = "createGetter";
                break;
            case 20:
            case 21:
                objArr[2] = "createPrimaryConstructorForObject";
                break;
            case 22:
                objArr[2] = "createEnumValuesMethod";
                break;
            case 24:
                objArr[2] = "createEnumValueOfMethod";
                break;
            case 26:
                objArr[2] = "createEnumEntriesProperty";
                break;
            case 27:
                objArr[2] = "isEnumValuesMethod";
                break;
            case 28:
                objArr[2] = "isEnumValueOfMethod";
                break;
            case 29:
                objArr[2] = "isEnumSpecialMethod";
                break;
            case 30:
            case 31:
                objArr[2] = "createExtensionReceiverParameterForCallable";
                break;
            case 32:
            case 33:
                objArr[2] = "createContextReceiverParameterForCallable";
                break;
            case 34:
            case 35:
                objArr[2] = "createContextReceiverParameterForClass";
                break;
            default:
                objArr[2] = "createDefaultSetter";
                break;
        }
        // For i = 33 the message reads "Argument for @NotNull parameter 'annotations' of
        // kotlin/reflect/jvm/internal/impl/resolve/DescriptorFactory.createContextReceiverParameterForCallable
        // must not be null".
        String format = String.format(template, objArr);
        switch (i) {
            case 12:
            case 23:
            case 25:
                throw new IllegalStateException(format);
            default:
                throw new IllegalArgumentException(format);
        }
    }

    /**
     * offsetMap is checked before info, so a null offsetMap throws code 33 even when info is null.
     * A null info then returns null. Otherwise a k01 over owner, info and contextName becomes the
     * oz3's receiver, named eq4.b plus an underscore and startOffset; for example, startOffset 2
     * gives eq4.b + "_2".
     */
    public static oz3 createTypedDescriptor(a90 owner,
                                           tx3 info,
                                           tp4 contextName,
                                           dg offsetMap,
                                           int startOffset) {
        oz3 receiverParameter = null;
        if (offsetMap == null) {
            // throwNullArgumentError always throws. The throw null after each such call only lets
            // the branch end without a return value.
            throwNullArgumentError(33);
            throw null;
        }
        if (info != null) {
            k01 contextReceiver = new k01(owner, info, contextName);
            o16 namePattern = eq4.a;
            tp4 identifier = tp4.e(eq4.b + "_" + startOffset);
            receiverParameter = new oz3(owner, contextReceiver, offsetMap, identifier);
        }
        return receiverParameter;
    }

    /**
     * Passes true, and descriptor.f() as the source, to createPropertyOrFunction. There a null
     * functionTypeOffset fails with code 18 and a null f() with code 19.
     */
    public static pm5 createDescriptorWithDefaults(lm5 descriptor, dg functionTypeOffset) {
        ez6 sourceElement = descriptor.f();
        return createPropertyOrFunction(descriptor, functionTypeOffset, true, sourceElement);
    }

    /**
     * Uses rp2.c as the second annotation set, true for isDefaultAccess and the descriptor's own
     * visibility. A null f() throws code 6 ('sourceElement' of createSetter), and a null s fails
     * in createPropertyDescriptor with code 8.
     */
    public static dn5 createVisibleDescriptor(lm5 descriptor, dg s) {
        cg annotations = rp2.c;
        ez6 sourceElement = descriptor.f();
        if (sourceElement == null) {
            throwNullArgumentError(6);
            throw null;
        } else {
            return createPropertyDescriptor(descriptor, s, annotations, true, descriptor.getVisibility(), sourceElement);
        }
    }

    /**
     * A null providerConfig throws code 26. When pg8.n returns null the result is null; otherwise
     * an nm5 and a pm5 are built with empty annotations, FINAL modality and visibility hh1.e, both
     * over providerConfig.f().
     */
    public static nm5 createSyntheticClassDescriptor(c3 providerConfig) {
        if (providerConfig == null) {
            throwNullArgumentError(26);
            throw null;
        }
        em4 moduleDescriptor = dh1.d(providerConfig);
        ud3.w(moduleDescriptor, "<this>");
        b47 stateNode = (b47) moduleDescriptor.f0(DebugLog.capabilityKey);
        gj0 referenceType = pg8.n(moduleDescriptor, e17.w);
        if (referenceType == null) {
            return null;
        }
        cg emptyAnnotations = rp2.c;
        rl4 modality = rl4.FINAL;
        gh1 visibility = hh1.e;
        nm5 constructorDescriptorImpl = nm5.G0(providerConfig, modality, visibility, false, m17.b, 4, providerConfig.f());
        pm5 valueParameters = new pm5(constructorDescriptorImpl, emptyAnnotations, modality, visibility, false, false, false, 4, null, providerConfig.f());
        // The calls run in a fixed order. J0 takes the pm5 first. L0 then gets xx7.b0 of tn7.c,
        // referenceType's constructor and one hq7 over providerConfig.n(). H0 runs last, with r()
        // read from the nm5 after L0.
        constructorDescriptorImpl.J0(valueParameters, null, null, null);
        tn7 builtInsAnnotations = tn7.c;
        io7 constructor = referenceType.w();
        List arguments = Collections.singletonList(new hq7(providerConfig.n()));
        ud3.w(builtInsAnnotations, "attributes");
        ud3.w(constructor, "constructor");
        ud3.w(arguments, "arguments");
        List componentNodes = Collections.emptyList();
        List valueElements = Collections.emptyList();
        constructorDescriptorImpl.L0(xx7.b0(builtInsAnnotations, constructor, arguments, false), componentNodes, null, null, valueElements);
        valueParameters.H0(constructorDescriptorImpl.r());
        return constructorDescriptorImpl;
    }

    /**
     * A null providerConfig throws code 24. R0 gets one qx7 parameter named "value" of type
     * fh1.e(providerConfig).u(), return type providerConfig.n(), FINAL modality and visibility
     * hh1.e.
     */
    public static zt6 createValueOfMethod(c3 providerConfig) {
        if (providerConfig == null) {
            throwNullArgumentError(24);
            throw null;
        }
        cg emptyAnnotations = rp2.c;
        zt6 functionDescriptorImpl = zt6.P0(providerConfig, m17.c, 4, providerConfig.f());
        qx7 contextReceivers = new qx7(functionDescriptorImpl, null, 0, emptyAnnotations, tp4.e("value"), fh1.e(providerConfig).u(), false, false, false, null, providerConfig.f());
        return functionDescriptorImpl.R0(null, null, Collections.emptyList(), Collections.emptyList(), Collections.singletonList(contextReceivers), providerConfig.n(), rl4.FINAL, hh1.e);
    }

    /**
     * A null providerConfig throws code 22. Same shape as createValueOfMethod, but built with
     * m17.a, an empty parameter list, and builtIns.g(providerConfig.n()) where that method passes
     * providerConfig.n().
     */
    public static zt6 createValuesMethod(c3 providerConfig) {
        if (providerConfig == null) {
            throwNullArgumentError(22);
            throw null;
        }

        zt6 functionDescriptorImpl = zt6.P0(providerConfig, m17.a, 4, providerConfig.f());
        List typeParameters = Collections.emptyList();
        List componentNodes = Collections.emptyList();
        List valueParameters = Collections.emptyList();
        gx3 builtIns = fh1.e(providerConfig);
        wx7 invariantType = wx7.INVARIANT;
        return functionDescriptorImpl.R0(null, null, typeParameters, componentNodes, valueParameters, builtIns.g(providerConfig.n()), rl4.FINAL, hh1.e);
    }

    /**
     * Returns null when typePoint is null; otherwise an oz3 over a b62 of info and typePoint. dag
     * is not checked here.
     */
    public static oz3 createOptionalDescriptor(a90 info, tx3 typePoint, dg dag) {
        return typePoint == null ? null : new oz3(info, new b62(info, typePoint), dag);
    }

    /**
     * dag is checked before origin, so if both are null the message is code 18 ('annotations' of
     * createGetter). The pm5 takes desc.g() and desc.getVisibility().
     */
    public static pm5 createPropertyOrFunction(lm5 desc, dg dag, boolean b, ez6 origin) {
        if (dag == null) {
            throwNullArgumentError(18);
            throw null;
        } else if (origin == null) {
            throwNullArgumentError(19);
            throw null;
        } else {
            return new pm5(desc, dag, desc.g(), desc.getVisibility(), b, false, false, 1, null, origin);
        }
    }

    /**
     * Each call returns a new ObjectPool built with 10.
     */
    public static ObjectPool createPool() {
        return new ObjectPool(10);
    }

    /**
     * Checks Dag1, Dag2, visibility and propertyAnnotations in that order, as codes 8 to 11, all
     * reported under createSetter. The dn5 gets Dag1 and descriptor.g(); Dag2 reaches only its
     * field m, set from dn5.G0 over the new dn5 and descriptor.b().
     */
    public static dn5 createPropertyDescriptor(lm5 descriptor, dg Dag1,
                                              dg Dag2,
                                              boolean isDefaultAccess,
                                              gh1 visibility,
                                              ez6 propertyAnnotations) {
        if (Dag1 == null) {
            throwNullArgumentError(8);
            throw null;
        } else if (Dag2 == null) {
            throwNullArgumentError(9);
            throw null;
        } else if (visibility == null) {
            throwNullArgumentError(10);
            throw null;
        } else if (propertyAnnotations == null) {
            throwNullArgumentError(11);
            throw null;
        } else {
            dn5 propDescriptor = new dn5(descriptor, Dag1, descriptor.g(), visibility, isDefaultAccess, false, false, 1, null, propertyAnnotations);
            propDescriptor.m = dn5.G0(propDescriptor, descriptor.b(), Dag2);
            return propDescriptor;
        }
    }

    /**
     * Returns H() of an xq7 and null for any other type, which copyOrigin then treats as no
     * origin.
     */
    public static final tx3 unwrapOrigin(tx3 type) {
        ud3.w(type, "<this>");
        return type instanceof xq7 ?
                ((xq7) type).H()
                : null;
    }

    /**
     * Reads "name" with no namespace. A missing attribute is logged with the tag name and returned
     * as null, and every caller turns that null into a ServiceException.
     */
    public static String readNameAttribute(XmlResourceParser parser) {
        String name = parser.getAttributeValue((String) null, "name");
        if (name == null) {
            Log.e("AnimSceneUtil", "parser incorrectly, the name attr doesn't exist in this tag " + parser.getName());
        }
        return name;
    }

    /**
     * getIdentifier returns 0 for an unknown name, and getXml(0) then throws
     * Resources.NotFoundException, which is not caught here. IOException and
     * XmlPullParserException become a NotFoundException naming the scene; a ServiceException
     * reaches the caller unchanged.
     */
    public static HashMap loadAnimationScene(Context context, String name) throws ServiceException {
        try {
            Resources res = context.getResources();
            int id = res.getIdentifier(name, "xml", context.getPackageName());
            return parseAnimationScene(context, id, name);
        } catch (IOException | XmlPullParserException e) {
            throw new Resources.NotFoundException("Can't load animation scene " + name);
        }
    }

    /**
     * Reads until an end tag (type 3) at or above the starting depth, or the end of the document
     * (type 1), and handles only start tags (type 2). For example, scene, level a, target b,
     * animator c, then parameter d with val e yields one entry keyed (name, a, b, c, d) with value
     * "e".
     */
    public static HashMap parseAnimationScene(
            Context context, int id, String name)
            throws IOException, XmlPullParserException, ServiceException  {
        Resources res = context.getResources();
        XmlResourceParser parser = res.getXml(id);
        try {
            int depth = parser.getDepth();
            String sceneName = null, levelName = null, targetName = null, animName = null;
            // Starts as "scene" so the first tag may be a level even with no scene tag; sceneName
            // then stays null in every key.
            String previousTag = "scene";
            HashMap<ParamKey, String> parsedObj = new HashMap();
            int type;
            String key, name1;
            ParamKey paramKey;

            while (!((type = parser.next()) == 3 && parser.getDepth() <= depth) && type != 1) {
                if (type != 2) {
                    continue;
                }

                key = parser.getName();

                // A scene tag is accepted after anything and takes its name from the argument, not
                // an attribute. After a parameter, any of level, target, animator or parameter may
                // follow, so one file can list many of each in a row.
                switch (key) {
                    case "scene":
                        sceneName = name;
                        break;
                    case "level":
                        if (previousTag.equals("scene") || previousTag.equals("parameter")) {
                            levelName = readNameAttribute(parser);
                            if (levelName == null) {
                                throw new ServiceException("parser error, lack of level name attr");
                            }
                        } else {
                            throw new ServiceException("parser error, invalid structure");
                        }
                        break;
                    case "target":
                        if (previousTag.equals("level") || previousTag.equals("parameter")) {
                            targetName = readNameAttribute(parser);
                            if (targetName == null) {
                                throw new ServiceException("parser error, lack of target name attr");
                            }
                        } else {
                            throw new ServiceException("parser error, invalid structure");
                        }
                        break;
                    case "animator":
                        if (previousTag.equals("target") || previousTag.equals("parameter")) {
                            animName = readNameAttribute(parser);
                            if (animName == null) {
                                throw new ServiceException("parser error, lack of animator name attr");
                            }
                        } else {
                            throw new ServiceException("parser error, invalid structure");
                        }
                        break;
                    case "parameter":
                        // Each key takes the latest scene, level, target and animator names, so
                        // parameters listed back to back share them. Both name and val must be
                        // present.
                        if (previousTag.equals("animator") || previousTag.equals("parameter")) {
                            name1 = readNameAttribute(parser);
                            String value = parser.getAttributeValue(null, "val");
                            if (value == null) {
                                Log.e("AnimSceneUtil",
                                        "parser incorrectly, the val attr doesn't exist in this tag " +
                                                parser.getName());
                            }
                            if (name1 == null || value == null) {
                                throw new ServiceException("parser error, lack of parameter name or value attr");
                            } else {
                                paramKey = new ParamKey();
                                paramKey.sceneName = sceneName;
                                paramKey.levelName = levelName;
                                paramKey.targetName = targetName;
                                paramKey.animatorName = animName;
                                paramKey.parameterName = name1;
                                parsedObj.put(paramKey, value);
                            }
                        } else {
                            throw new ServiceException("parser error, invalid structure");
                        }
                        break;
                    default:
                        // Any other tag name below the start ends the parse.
                        throw new ServiceException("parser error, invalid tag");
                }

                // Set only after a tag passes its checks, so each later tag is judged against the
                // last accepted start tag.
                previousTag = key;
            }

            // The last start tag must be a parameter. A file ending on a level, target or animator
            // fails, and so does one with no tags at all.
            if (!previousTag.equals("parameter")) {
                throw new ServiceException("parser error, invalid structure");
            } else {
                return parsedObj.isEmpty() ? null : parsedObj;
            }
        } finally {
            // Closes the parser on every path, including each ServiceException thrown above.
            parser.close();
        }
    }
}
