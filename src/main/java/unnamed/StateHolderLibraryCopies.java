/*
 * Keeps five untyped slots (primary to quinary) plus a kind, and each constructor fixes the kind
 * and what every slot holds, so each method casts the slots to the types that its own kind's
 * constructor stored. Calling a method built for another kind fails with a ClassCastException or
 * NullPointerException, because the slots then hold other types or nothing. The XML settings path
 * runs in a fixed order: it fills the atom-type map, parses the document, then derives the glue
 * arrays from it. The drawing, annotation-visitor, annotation-resolver, observed-map and
 * font-request kinds each keep their state only in these same slots.
 */
package unnamed;

// Pieces of library internals that were copied into StateHolder, moved here because they need the
// libraries' internal classes, which the app's code does not build, and nothing in the app calls
// them: the TeX layout's glue and atom settings (kind 6) with the curve point arrays that the
// X25519 key copy takes (kind 4), androidx SavedStateHandle's observed map (kind 8), material's
// circular reveal drawing (kind 2), kotlin-reflect's annotation metadata visitor (kind 1; StateHolder
// no longer implements StateTransitionHandler for it), jackson-databind's class annotation resolver
// (kind 0) and androidx core's FontRequest (kind 5, with its toString). The app's kinds (the account
// status callback and the brain agent connection) stay in StateHolder. This file stays out of the
// build (see README).

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.MapperFeature;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import com.hihonor.aiso.ui.localsearch.data.service.LocalAiApiService$Companion$startQueryBrainAgent$1;
import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class StateHolderLibraryCopies implements StateTransitionHandler {
    // Slot contents depend on kind: for kind 6 they are the atom map, glue index map, glue array,
    // style map and parsed root element; for kind 2 they are the host as ViewGroup, the host as
    // View, the overlay paint, the anchor point and the centred drawable.
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object quaternary;
    public Object quinary;
    // Kept so that toString can tell the font-request kind (5) from the rest.
    public int kind;

    // Builds the XML-backed maps for kind 6, and for any other value gives all five slots an
    // int[10]. Slot tertiary of kind 6 stays null until parseGlueTypes fills it.
    public StateHolderLibraryCopies(int kind) {
        this.kind = kind;
        switch (kind) {
            case 6:
                {
                    primary = new HashMap<>();
                    secondary = new HashMap<>();
                    HashMap map = new HashMap<>();
                    quaternary = map;
                    // Any failure in here is wrapped in one DefaultTeXFontException naming
                    // GlueSettings.xml, including the DefaultTeXFontException thrown by the
                    // attribute checks in parseGlueTypes.
                    try {
                        // Must run after primary holds a HashMap, which it fills with the eight
                        // atom codes.
                        fillAtomTypes();
                        // Style codes: display 0, text 1, script 2, script_script 3.
                        map.put("display", 0);
                        map.put("text", 1);
                        map.put("script", 2);
                        map.put("script_script", 3);
                        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                        factory.setIgnoringElementContentWhitespace(true);
                        factory.setIgnoringComments(true);
                        // Whitespace-only text and comment nodes are dropped, so the element lists
                        // below see only elements and data. The root element must sit in quinary
                        // before parseGlueTypes reads it.
                        quinary = factory.newDocumentBuilder()
                                .parse(ResourceLoader.openStream("GlueSettings.xml"))
                                .getDocumentElement();
                        parseGlueTypes();
                        // Without this return the block would fall through into default and
                        // replace the three maps with int arrays.
                        return;
                    } catch (Exception e) {
                        throw new DefaultTeXFontException("GlueSettings.xml", e);
                    }
                }
            default:
                primary = new int[10];
                secondary = new int[10];
                tertiary = new int[10];
                quaternary = new int[10];
                quinary = new int[10];
                return;
        }
    }

    // Observed-map kind (8): the initial state is copied into an insertion-ordered map, and two
    // per-key listener maps start empty. quinary holds a ValueFactory bound to this holder.
    public StateHolderLibraryCopies(Map map) {
        kind = 8;
        CommonUtils3.requireNonNullParameter(map, "initialState");

        primary = new LinkedHashMap<String, Object>(map);
        secondary = new LinkedHashMap<String, AwarenessCallback>();
        tertiary = new LinkedHashMap<String, AwarenessCallback>();
        quaternary = new LinkedHashMap<String, AwarenessCallback>();
        quinary = new ValueFactory(this, 1);
    }

    // Stores the value first, then notifies the listener registered for the key in tertiary and
    // then the one in quaternary, so both see the stored value. A key with no listener is only
    // stored. Note the argument order: value before key.
    public void putValue(Object value, String key) {
        CommonUtils3.requireNonNullParameter(key, "key");
        ((LinkedHashMap) primary).put(key, value);
        AwarenessCallback listener = (AwarenessCallback) ((LinkedHashMap) tertiary).get(key);
        if (listener != null) {
            ((LockRequestImpl) listener).onValueChanged(value);
        }
        AwarenessCallback listener2 = (AwarenessCallback) ((LinkedHashMap) quaternary).get(key);
        if (listener2 != null) {
            ((LockRequestImpl) listener2).onValueChanged(value);
        }
    }

    // The renderer must be both a ViewGroup and a CanvasHost, since it is cast to both.
    // setWillNotDraw(false) makes the platform call its draw pass, which a ViewGroup otherwise
    // skips.
    public StateHolderLibraryCopies(CanvasHost renderer) {
        kind = 2;
        primary = (ViewGroup) renderer;
        secondary = (View) renderer;
        ((View) secondary).setWillNotDraw(false);

        new Path();

        new Paint(7);

        // The overlay paint starts fully transparent, so drawContent paints no overlay until
        // setColor gives it some alpha.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tertiary = paint;
        paint.setColor(Color.TRANSPARENT);
    }

    // Lets the host draw itself, then paints the overlay colour over the full view bounds when its
    // alpha is not zero. Last it centres the drawable on the anchor point. A point flagged with
    // Float.MAX_VALUE, or no point at all, counts as full.
    public void drawContent(Canvas canvas) {
        AnchorPoint point = (AnchorPoint) quaternary;
        boolean isFull = point == null || point.radius == Float.MAX_VALUE;
        Paint paint = (Paint) tertiary;
        ViewGroup group = (ViewGroup) primary;
        View view = (View) secondary;
        if (!isFull) {
            ((CanvasHost) group).drawSelf(canvas);
            if (Color.alpha(paint.getColor()) != 0) {
                canvas.drawRect(0.0F, 0.0F, view.getWidth(), view.getHeight(), paint);
            }
        } else {
            ((CanvasHost) group).drawSelf(canvas);
            if (Color.alpha(paint.getColor()) != 0) {
                canvas.drawRect(0.0F, 0.0F, view.getWidth(), view.getHeight(), paint);
            }
        }
        Drawable drawable = (Drawable) quinary;
        point = (AnchorPoint) quaternary;
        if (drawable != null && point != null) {
            Rect bounds = ((Drawable) quinary).getBounds();
            // Centres by shifting half the bounds: a point at (100, 50) with 40 x 20 bounds
            // translates the canvas by (80, 40).
            float tx = point.x - bounds.width() / 2f;
            float ty = (point.y) - bounds.height() / 2f;
            canvas.translate(tx, ty);
            ((Drawable) quinary).draw(canvas);
            // Undoes the shift so that anything drawn on this canvas afterwards is not offset.
            canvas.translate(-tx, -ty);
        }
    }

    // Returns a new point, or null when none is set. A full radius (Float.MAX_VALUE) is replaced
    // by the value FileUtils3.maxCornerDistance gives for the point and view size, so callers get
    // a finite radius.
    public AnchorPoint copyPoint() {
        AnchorPoint original = (AnchorPoint) quaternary;
        if (original == null) {
            return null;
        }
        AnchorPoint copy = new AnchorPoint(original);
        if (copy.radius == Float.MAX_VALUE) {
            float cx = copy.x;
            float cy = copy.y;
            View view = (View) secondary;

            float maxDist = FileUtils3.maxCornerDistance(cx, cy, view.getWidth(), view.getHeight());
            copy.radius = maxDist;
        }
        return copy;
    }

    // Null clears the point. Otherwise the stored object is reused and its x, y and radius are
    // overwritten, so earlier copyPoint results are unaffected. A radius that comes within 1e-4 of
    // the corner distance is stored as Float.MAX_VALUE. For example, with a distance of 500, a
    // radius of 499.99995 becomes full. The view is redrawn in every case.
    public void setPoint(AnchorPoint point) {
        View view = (View) secondary;
        if (point == null) {
            quaternary = null;
        } else {
            AnchorPoint stored = (AnchorPoint) quaternary;
            if (stored == null) {
                quaternary = new AnchorPoint(point);
            } else {
                float px = point.x;
                float py = point.y;
                float pr = point.radius;
                stored.x = px;
                stored.y = py;
                stored.radius = pr;
            }

            float cx = point.x;
            float cy = point.y;
            float pr = point.radius;
            float maxDist = FileUtils3.maxCornerDistance(cx, cy, view.getWidth(), view.getHeight());
            if (pr + 1.0E-4F >= maxDist) {
                ((AnchorPoint) quaternary).radius = Float.MAX_VALUE;
            }
        }
        view.invalidate();
    }

    // A colour with zero alpha turns the overlay off, because drawContent checks alpha before
    // drawing.
    public void setColor(int color) {
        ((Paint) tertiary).setColor(color);
        ((View) secondary).invalidate();
    }

    // True only when the host reports ready and the point is absent or full.
    public boolean isCentered() {
        AnchorPoint point = (AnchorPoint) quaternary;
        return ((CanvasHost) (ViewGroup) primary).isReady() &&
                (point == null || point.radius == Float.MAX_VALUE);
    }

    // Null stops the centred drawable from being drawn.
    public void setDrawable(Drawable drawable) {
        quinary = drawable;
        ((View) secondary).invalidate();
    }

    // Annotation-visitor kind (1): primary and secondary both hold the writer. Every visit call
    // goes to primary, and reset also uses the sink, name and collected list.
    public StateHolderLibraryCopies(MetadataWriter writer, ValueSink sink, Name typeClass, ArrayList builder) {
        kind = 1;
        secondary = writer;
        tertiary = sink;
        quaternary = typeClass;
        quinary = builder;
        primary = writer;
    }

    @Override
    public void visitValue(Name name, MetadataValue constant) {
        ((MetadataWriter) primary).put(name, new MetadataValueWrapper(constant));
    }

    @Override
    public void visitError(Name name, Object value) {
        ((MetadataWriter) primary).setValue(name, value);
    }

    @Override
    public AnnotationVisitor visitAnnotation(Name name) {
        return ((MetadataWriter) primary).createVisitor(name);
    }

    // Resets the writer first. It then hands the sink the first collected element, wrapped as a
    // ValueConstant, under the stored name.
    @Override
    public void reset() {
        ((MetadataWriter) secondary).reset();
        ValueSink valueSink = (ValueSink) tertiary;
        Name name = (Name) quaternary;
        ValueConstant valueConstant = new ValueConstant((MetadataSource) CollectionUtils3.firstElement((ArrayList) quinary));
        valueSink.accept(name, valueConstant);
    }

    @Override
    public void visitEnum(Name name, ClassId enumClassId, Name entryName) {
        ((MetadataWriter) primary).put(name, new EnumValue(enumClassId, entryName));
    }

    @Override
    public StateTransitionHandler visitArray(ClassId classId, Name name) {
        return ((MetadataWriter) primary).withContext(classId, name);
    }

    // Resolver kind (0). With null base flags, primary stays null, so resolveClassAnnotations
    // returns the empty holder at once. The annotation inspector is taken only when
    // USE_ANNOTATIONS is enabled, and quinary gets the mix-in found for the class.
    public StateHolderLibraryCopies(ConfigFlags baseFlags, Class modifierClass, MapperConfig lockedFlags) {
        kind = 0;
        quaternary = modifierClass;
        secondary = lockedFlags;
        tertiary = EmptyMarker.NONE;
        AnnotationChecker checker = null;
        if (baseFlags == null) {
            primary = null;
            quinary = null;
        } else {
            if (baseFlags.isEnabled(MapperFeature.USE_ANNOTATIONS)) {
                checker = baseFlags.getAnnotationIntrospector();
            }
            primary = checker;
            quinary = baseFlags.findMixInFor(modifierClass);
        }
    }

    // Same resolver setup, but the class and the type bindings come from the JavaType. The mix-in
    // lookup casts config to ConfigFlags.
    public StateHolderLibraryCopies(MapperConfig config, JavaType type, MapperConfig mixIn) {
        kind = 0;

        Class modifierClass = type.getRawClass();
        quaternary = modifierClass;
        secondary = mixIn;
        tertiary = type.getBindings();
        AnnotationChecker inspector = null;

        if (config.isEnabled(MapperFeature.USE_ANNOTATIONS)) {
            inspector = config.getAnnotationIntrospector();
        }
        primary = inspector;
        quinary = ((ConfigFlags) config).findMixInFor(modifierClass);
    }

    // An array class with no config, or with no mix-in, gets a bare descriptor. Any other class is
    // resolved through a StateHolder built with config in both flag roles, using an empty type
    // list, so only the class, its mix-in chain and Object's mix-in contribute annotations.
    public static BeanDescriptor buildBeanDescriptor(ConfigFlags config, Class type) {
        BeanDescriptor result;
        if (type.isArray() && (config == null || config.findMixInFor(type) == null)) {
            result = new BeanDescriptor(type);
        } else {
            StateHolder resolver = new StateHolder(config, type, config);
            List typeBindings = Collections.emptyList();

            Object EMPTY = BeanDescriptor.EMPTY;
            AnnotationMap forClassAnnotations = resolver.resolveClassAnnotations(typeBindings);
            ConfigSource s = config.getConfigSource();
            EmptyMarker bindings = (EmptyMarker) resolver.tertiary;
            AnnotationChecker checker = (AnnotationChecker) resolver.primary;
            Class mixIn = (Class) resolver.quinary;
            result = new BeanDescriptor(null, type, typeBindings, mixIn, forClassAnnotations, bindings, checker, config, s);
        }
        return result;
    }

    // Reads each GlueType under the first GlueTypes element. The name attribute is required, and a
    // missing space, stretch or shrink attribute counts as 0. If no glue is named default (in any
    // case), a zero glue called default is appended. The default glue is then swapped to index 0,
    // and secondary maps each name to its final index.
    public void parseGlueTypes() {
        ArrayList<SpacingCalculator> glueTypes = new ArrayList<SpacingCalculator>();
        NodeList list = ((Element) quinary).getElementsByTagName("GlueTypes");
        Element node = (Element) list.item(0);
        int index = -1;
        int i = 0;
        String glueTypeElemStr = "GlueType";
        String[] attribs = {"space", "stretch", "shrink"};
        if (node != null) {
            NodeList glueTypeList = node.getElementsByTagName(glueTypeElemStr);
            int nTypes = 0;
            while (nTypes < glueTypeList.getLength()) {
                Element elem = (Element) glueTypeList.item(nTypes);
                String name = readAttribute("name", elem);
                float[] components = new float[3];
                int j = 0;
                while (j < 3) {
                    String str1 = null;
                    double value = 0.0;
                    try {
                        str1 = elem.getAttribute(attribs[j]);
                        // getAttribute gives an empty string for an absent attribute, so only
                        // present values are parsed; a non-numeric value throws with the offending
                        // text.
                        if (!str1.equals("")) {
                            value = Double.parseDouble(str1);
                        }
                    } catch (NumberFormatException e) {
                        throw new DefaultTeXFontException("GlueSettings.xml",
                                glueTypeElemStr,
                                attribs[j],
                                "has an invalid real value '" + str1 + "'!");
                    }
                    components[j] = (float) value;
                    ++j;
                }
                SpacingCalculator newGlue =
                        new SpacingCalculator(components[0], components[1], components[2], name);
                // With several glues named default, the last one wins.
                if (name.equalsIgnoreCase("default")) index = i;
                glueTypes.add(newGlue);
                i++;
                ++nTypes;
            }
        }
        if (index < 0) {
            SpacingCalculator defaultGlue =
                    new SpacingCalculator(0.f, 0.f, 0.f, "default");
            index = i;
            glueTypes.add(defaultGlue);
        }
        SpacingCalculator[] glueTypeArray =
                glueTypes.toArray(new SpacingCalculator[glueTypes.size()]);
        tertiary = glueTypeArray;
        // Example: names a, default, b give index 1, and the swap yields default, a, b, mapped to
        // 0, 1 and 2.
        if (index > 0) {
            SpacingCalculator std = glueTypeArray[index];
            glueTypeArray[index] = glueTypeArray[0];
            glueTypeArray[0] = std;
        }
        // Duplicate names keep the index of their last occurrence.
        for (i = 0; i < ((SpacingCalculator[]) tertiary).length; ++i) {
            String name = ((SpacingCalculator[]) tertiary)[i].name;
            Integer val = i;
            ((HashMap) secondary).put(name, val);
        }
    }

    // Atom codes 0 to 7, in order: ord, op, bin, rel, open, close, punct, inner.
    public void fillAtomTypes() {
        Integer integer = 0;
        HashMap map = (HashMap) primary;
        String ordinary = "ord";
        map.put(ordinary, integer);
        Integer integer1 = 1;
        String operator = "op";
        map.put(operator, integer1);
        Integer n = 2;
        String binary = "bin";
        map.put(binary, n);
        Integer n1 = 3;
        String relation = "rel";
        map.put(relation, n1);
        Integer n2 = 4;
        String openSymbol = "open";
        map.put(openSymbol, n2);
        Integer n3 = 5;
        String closeSymbol = "close";
        map.put(closeSymbol, n3);
        Integer n4 = 6;
        String punctuation = "punct";
        map.put(punctuation, n4);
        Integer n5 = 7;
        String inner = "inner";
        map.put(inner, n5);
    }

    // An empty or absent attribute throws, naming the element's tag and the attribute.
    public static String readAttribute(String name, Element elem) {
        String value = elem.getAttribute(name);
        if (value.equals("")) {
            throw new DefaultTeXFontException("GlueSettings.xml", elem.getTagName(), name, null);
        }
        return value;
    }

    // Throws only when the lookup result is null. The other three arguments are used only to build
    // the error text.
    public static void requireKnown(String elementType, String attrName, String value, Object result) {
        if (result == null) {
            throw new DefaultTeXFontException("GlueSettings.xml",
                    elementType, attrName,
                    "has an unknown value '" + value + "'!");
        }
    }

    // Without an annotation inspector the result is the empty holder. Sources are gathered in this
    // order: the mix-in (quinary) and the hierarchy ReflectionUtils gives from it up to the class
    // (quaternary), the class's own annotations, each listed type with its mix-in chain, and last
    // Object's mix-in. collectAnnotations skips annotations already held, so the earlier sources
    // win and mix-in annotations override the class's own.
    public AnnotationMap resolveClassAnnotations(List list) {
        if (((AnnotationChecker) primary) == null) {
            return BinaryFieldHelper.emptyHolder;
        }
        BinaryFieldHelper helper = DefaultConverters.defaults;
        Class mixInCls = (Class) quaternary;
        Class realCls = (Class) quinary;
        if (realCls != null) {
            helper = collectFromHierarchy(helper, mixInCls, realCls);
        }
        helper = collectAnnotations(helper, ReflectionUtils.getAnnotations(mixInCls));

        for (Object typeObj : list) {
            JavaType type = (JavaType) typeObj;
            Class rawClass;
            if (((ConfigFlags) secondary) != null) {
                rawClass = type.getRawClass();
                Class<?> mixin = ((ConfigFlags) secondary).findMixInFor(rawClass);
                helper = collectFromHierarchy(helper, rawClass, mixin);
            }
            rawClass = type.getRawClass();
            helper = collectAnnotations(helper, ReflectionUtils.getAnnotations(rawClass));
        }

        Class objClass = Object.class;
        if (((ConfigFlags) secondary) != null) {
            Class<?> mixin = ((ConfigFlags) secondary).findMixInFor(objClass);
            helper = collectFromHierarchy(helper, objClass, mixin);
        }

        AnnotationMap holder = helper.getOptions();
        return holder;
    }

    // A null array adds nothing. Each new annotation is added, and when the inspector says it
    // carries meta-annotations, those are added too. Annotations already present are skipped.
    public BinaryFieldHelper collectAnnotations(BinaryFieldHelper converter, Annotation[] annotations) {
        if (annotations != null) {
            for (Annotation annotation : annotations) {
                if (!converter.hasAnnotation(annotation)) {
                    converter = converter.withAnnotation(annotation);
                    if (((AnnotationChecker) primary).hasMetaAnnotations(annotation)) {
                        converter = collectMetaAnnotations(converter, annotation);
                    }
                }
            }
        }
        return converter;
    }

    // A null start class leaves the holder unchanged. Otherwise the start class's annotations come
    // first, then those of each class the hierarchy call returns.
    public BinaryFieldHelper collectFromHierarchy(BinaryFieldHelper converter, Class endClass, Class startClass) {
        if (startClass != null) {
            converter = collectAnnotations(converter, ReflectionUtils.getAnnotations(startClass));

            ArrayList hierarchy = (ArrayList) ReflectionUtils.getHierarchy(startClass, endClass, false);

            Iterator iterator = hierarchy.iterator();
            while (iterator.hasNext()) {
                Class preliminary = (Class) iterator.next();
                converter = collectAnnotations(converter, ReflectionUtils.getAnnotations(preliminary));
            }
        }
        return converter;
    }

    // @Target and @Retention are never added. Recursion stops because annotations already held are
    // skipped, so annotation types that annotate one another cannot loop forever.
    public BinaryFieldHelper collectMetaAnnotations(BinaryFieldHelper converter, Annotation metaTarget) {
        for (Annotation metaAnnotation : ReflectionUtils.getAnnotations(metaTarget.annotationType())) {
            if (!(metaAnnotation instanceof Target) && !(metaAnnotation instanceof Retention)
                    && !converter.hasAnnotation(metaAnnotation)) {
                converter = converter.withAnnotation(metaAnnotation);
                if (((AnnotationChecker) primary).hasMetaAnnotations(metaAnnotation)) {
                    converter = collectMetaAnnotations(converter, metaAnnotation);
                }
            }
        }
        return converter;
    }

    // Only kind 5 gets the font-request text; every other kind falls back to Object.toString.
    @Override
    public String toString() {
        switch (kind) {
            case 5:
                StringBuilder builder = new StringBuilder();
                String auth = (String) primary;
                builder.append("FontRequest {mProviderAuthority: " + auth + ", mProviderPackage: " + (String) secondary + ", mQuery: " + (String) tertiary + ", mCertificates:");
                // Each certificate set is printed in brackets, and each byte array as quoted
                // Base64 with flags 0 (Base64.DEFAULT), which appends a line break after the
                // encoded text.
                for (int i = 0; i < ((List) quaternary).size(); ++i) {
                    builder.append(" [");
                    List set = (List) ((List) quaternary).get(i);
                    for (int j = 0; j < set.size(); ++j) {
                        builder.append(" \"");
                        builder.append(Base64.encodeToString((byte[]) set.get(j), 0));
                        builder.append("\"");
                    }
                    builder.append(" ]");
                }
                builder.append("}mCertificatesArray: 0");
                return builder.toString();
            default:
                return super.toString();
        }
    }

    // The getClass() calls throw a NullPointerException at once for a null authority, package or
    // certificate list. The query may be null.
    public StateHolderLibraryCopies(List mCertificates, String mProviderAuthority, String mProviderPackage, String mQuery) {
        kind = 5;
        mProviderAuthority.getClass();
        primary = mProviderAuthority;
        mProviderPackage.getClass();
        secondary = mProviderPackage;
        tertiary = mQuery;
        mCertificates.getClass();
        quaternary = (List) mCertificates;

        // identifier made of authority, package and query
        quinary = mProviderAuthority + "-" + mProviderPackage + "-" + mQuery;
    }
}
