/*
 * Models a reflected class member that carries an annotation lookup and a type context; the copy
 * constructor shares both with the source member. Subclasses supply the underlying Member, its
 * declaring class, value reading and a copy rebuilt with other annotations. The methods here
 * answer annotation queries from the lookup's map and pass access fixing to ReflectionUtils. Both
 * fields are transient, so after Java deserialization they are null, and the annotation queries
 * then return null or false.
 */
package unnamed;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Member;
import java.util.HashMap;

public abstract class AnnotatedMember extends AnnotatedBase implements Serializable {
    public abstract Class getDeclaringClass();

    public abstract Member getMember();

    public abstract Object getValue(Object obj);

    public abstract AnnotatedBase withAnnotations(AnnotationLookup lookup);

    private static final long serialVersionUID = 1;
    public final transient AnnotationLookup annotations;
    public final transient TypeAdapterFactory typeContext;

    public AnnotatedMember(TypeAdapterFactory typeContext, AnnotationLookup lookup) {
        this.typeContext = typeContext;
        this.annotations = lookup;
    }

    public AnnotatedMember(AnnotatedMember annotatedMember) {
        this.typeContext = annotatedMember.typeContext;
        this.annotations = annotatedMember.annotations;
    }

    @Override
    public final Annotation getAnnotation(Class cls) {
        // A null lookup means no annotations are known, so the query returns null instead of
        // failing.
        AnnotationLookup lookup = this.annotations;
        if (lookup == null) {
            return null;
        }
        return lookup.get(cls);
    }

    public final void fixAccess(boolean z) {
        // When getMember yields null there is nothing to make accessible, and the call does
        // nothing.
        Member member = getMember();
        if (member != null) {
            ReflectionUtils.checkAndFixAccess(member, z);
        }
    }

    public String getFullName() {
        // Example: a member named "id" declared in class com.x.User gives "com.x.User#id".
        return getDeclaringClass().getName() + "#" + getName();
    }

    public final boolean hasAnnotation(Class cls) {
        boolean z;
        AnnotationLookup lookup = this.annotations;
        if (lookup == null) {
            return false;
        }
        // A lookup whose map is null holds no annotations, so the answer is false without any key
        // check.
        HashMap hashMap = lookup.map;
        if (hashMap != null) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            return hashMap.containsKey(cls);
        }
        return z;
    }

    public final boolean hasOneOf(Class[] classes) {
        boolean z;
        AnnotationLookup lookup = this.annotations;
        if (lookup == null) {
            return false;
        }
        HashMap hashMap = lookup.map;
        if (hashMap != null) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            // Returns true on the first class found in the map; an empty array falls through to
            // false.
            for (Class cls : classes) {
                if (lookup.map.containsKey(cls)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
