/*
 * Serializes a bean as a JSON object through the inherited property-writing code, and builds
 * configured copies of itself through the base class's copy constructors. Each configuration
 * method (ignored properties, object id writer, filter id) returns a new serializer and leaves
 * this one unchanged. serialize picks between the object-id path and the plain start-object,
 * fields, end-object sequence.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import java.util.Set;

public class BeanJsonSerializer extends xv {
    private static final long serialVersionUID = 29;

    public BeanJsonSerializer(xv beanSerializerBase) {
        super(beanSerializerBase);
    }

    public BeanJsonSerializer(xv beanSerializerBase, Set set) {
        super(beanSerializerBase, set);
    }

    public BeanJsonSerializer(hi3 javaType, BeanBundle beanBundle, vv[] propertyWriterArr,
            vv[] propertyWriterArr2) {
        super(javaType, beanBundle, propertyWriterArr, propertyWriterArr2);
    }

    @Override
    public final void serialize(Object obj, JsonGenerator holder, jm6 context) {
        // With an object id writer, the object-id path writes the id and serializes the object
        // instead of the plain field loop.
        if (this._objectIdWriter != null) {
            serializeWithObjectId(obj, holder, context, true);
            return;
        }
        // Start and end calls must stay paired around serializeFields; passing the object to
        // writeStartObject lets the generator record it as the current value.
        holder.writeStartObject(obj);
        if (this._propertyFilterId != null) {
            C(context);
            throw null;
        }
        serializeFields(obj, holder, context);
        holder.writeEndObject();
    }

    @Override
    public final BaseSerializer g(FilterContext filterContext) {
        return new qt7(this, filterContext);
    }

    @Override
    public final xv z() {
        // A jv replacement is returned only when no object id writer, any-getter writer or filter
        // id is set; if any one of them is set, this serializer is returned as is.
        if (this._objectIdWriter == null && this._anyGetterWriter == null && this._propertyFilterId == null) {
            return new jv(this);
        }
        return this;
    }

    @Override
    public final xv F(DeepLinkParams deepLinkParams) {
        // The third constructor argument is the filter id, so this copy puts new DeepLinkParams in
        // the object-id-writer slot and keeps the current filter id.
        return new BeanJsonSerializer(this, deepLinkParams, this._propertyFilterId);
    }

    @Override
    public final xv withIgnoredProperties(Set set) {
        return new BeanJsonSerializer(this, set);
    }

    @Override
    public final xv D(Object obj) {
        // Uses the same constructor as F, but keeps the current object id writer and makes obj the
        // new filter id.
        return new BeanJsonSerializer(this, this._objectIdWriter, obj);
    }

    @Override
    public final String toString() {
        return "BeanSerializer for ".concat(handledType().getName());
    }

    public BeanJsonSerializer(xv beanSerializerBase, DeepLinkParams deepLinkParams, Object obj) {
        super(beanSerializerBase, deepLinkParams, obj);
    }
}
