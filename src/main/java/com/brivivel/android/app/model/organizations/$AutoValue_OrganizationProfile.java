/*
 * Converts organization profiles, made of an id, a descriptor and a feature list, to and from JSON
 * with Jackson, and is the abstract base of the parcelable profile class. JacksonModule registers
 * JacksonSerializer and, for any requested type assignable to OrganizationProfile, builds a fresh
 * JacksonDeserializer seeded with the module's default values. Jackson then calls resolve on that
 * deserializer to look up one deserializer per field before deserialize runs. deserialize starts
 * from the defaults, overwrites each field found in the object and builds the concrete profile.
 * Serialization always writes the three fields in the order id, descriptor, features.
 */
package com.brivivel.android.app.model.organizations;

import com.brivivel.android.app.model.features.base.Feature;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.deser.ResolvableDeserializer;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.module.SimpleDeserializers;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.util.List;

/**
 * Keeps the three values in its parent and carries the profile's JSON converters as nested
 * classes.
 */
abstract class $AutoValue_OrganizationProfile extends $$AutoValue_OrganizationProfile {

    $AutoValue_OrganizationProfile(
        String id,
        OrganizationDescriptor descriptor,
        List<Feature> features) {
        super(id, descriptor, features);
    }

    /**
     * Jackson module capable of serializing and creating {@link OrganizationProfile} instances.
     */
    static final class JacksonModule extends SimpleModule {
        /**
         * Fallback values for fields absent from the JSON; null until a setter is called, and
         * copied into every deserializer the lookup below creates.
         */
        private String defaultId;
        private OrganizationDescriptor defaultDescriptor;
        private List<Feature> defaultFeatures;

        JacksonModule() {
            super("OrganizationProfile");
            addSerializer(OrganizationProfile.class, new JacksonSerializer());
            // Replaces the module's deserializer lookup so that profile types get a deserializer
            // carrying the defaults held at lookup time, not a single instance bound at
            // registration.
            setDeserializers(new SimpleDeserializers() {
                @Override
                public JsonDeserializer<?> findBeanDeserializer(
                    JavaType type,
                    DeserializationConfig config,
                    BeanDescription beanDesc)
                    throws JsonMappingException {
                    // isAssignableFrom also matches subclasses, so a request for the concrete
                    // profile class is handled here too; a new deserializer is built on each
                    // lookup and keeps the defaults read at that moment.
                    if (OrganizationProfile.class.isAssignableFrom(type.getRawClass())) {
                        JacksonDeserializer deserializer
                            = new JacksonDeserializer();
                        deserializer.setDefaultId(defaultId);
                        deserializer.setDefaultDescriptor(defaultDescriptor);
                        deserializer.setDefaultFeatures(defaultFeatures);
                        return deserializer;
                    }
                    // Every other type falls through to the parent lookup, leaving it to the rest
                    // of the mapper's configuration.
                    return super.findBeanDeserializer(type, config, beanDesc);
                }
            });
        }

        /**
         * Setters return the module for chaining; they must run before Jackson looks up a profile
         * deserializer, because a default changed later reaches only deserializers created after
         * the change.
         */
        JacksonModule setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        JacksonModule setDefaultDescriptor(OrganizationDescriptor defaultDescriptor) {
            this.defaultDescriptor = defaultDescriptor;
            return this;
        }

        JacksonModule setDefaultFeatures(List<Feature> defaultFeatures) {
            this.defaultFeatures = defaultFeatures;
            return this;
        }
    }

    /**
     * Writes a profile as one JSON object with the fields id, descriptor and features, in that
     * order.
     */
    static final class JacksonSerializer extends JsonSerializer<OrganizationProfile> {
        @Override
        public void serializeWithType(final OrganizationProfile value, final JsonGenerator jgen, final SerializerProvider provider, final TypeSerializer typeSer) {
            try {
                // With a type serializer the type information wraps the object; without one a
                // plain object is started, and the closing step below takes the same branch so
                // prefix and suffix stay paired.
                if (typeSer != null) {
                    typeSer.writeTypePrefixForObject(value, jgen, OrganizationProfile.class);
                } else {
                    jgen.writeStartObject();
                }
                // Tracks the field being written so that a failure is reported with that field in
                // its path, for example "descriptor" when the nested descriptor serializer throws.
                String field = null;
                try {
                    field = "id";
                    jgen.writeFieldName("id");
                    jgen.writeString(value.id());

                    field = "descriptor";
                    jgen.writeFieldName("descriptor");
                    // The descriptor and the feature list are handed back to the generator's
                    // object writing, while the id is written directly as a string.
                    jgen.writeObject(value.descriptor());

                    field = "features";
                    jgen.writeFieldName("features");
                    jgen.writeObject(value.features());
                } catch (Exception e) {
                    throw JsonMappingException.wrapWithPath(e, value, field);
                }
                if (typeSer != null) {
                    typeSer.writeTypeSuffixForObject(value, jgen);
                } else {
                    jgen.writeEndObject();
                }
            } catch (Throwable t) {
                // Any failure, checked IOExceptions from the generator included, leaves the method
                // unchanged; the throw keyword only satisfies the compiler, since rethrow$ never
                // returns.
                throw rethrow$(t);
            }
        }

        @Override
        public void serialize(final OrganizationProfile value, final JsonGenerator jgen, final SerializerProvider provider) {
            // Plain serialization is the typed path with no type serializer, so both give the same
            // field layout.
            serializeWithType(value, jgen, provider, null);
        }

        // Rethrows any throwable, checked ones included, without declaring it.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            // The cast to T is erased at run time, so nothing is checked and the original
            // throwable propagates as it is.
            throw (T) thrown;
        }
    }

    /**
     * Reads a profile object field by field; resolve must have run first, because deserialize
     * calls the three field deserializers that resolve fills in.
     */
    static final class JacksonDeserializer extends StdDeserializer<OrganizationProfile>
        implements ResolvableDeserializer {

        private String defaultId;
        private OrganizationDescriptor defaultDescriptor;
        private List<Feature> defaultFeatures;

        /**
         * Raw types because each one serves a different value type; results are cast where they
         * are used.
         */
        private JsonDeserializer idDeserializer;
        private JsonDeserializer descriptorDeserializer;
        private JsonDeserializer featuresDeserializer;

        JacksonDeserializer() {
            super(OrganizationProfile.class);
        }

        @Override
        public void resolve(DeserializationContext ctxt) throws JsonMappingException {
            TypeFactory typeFactory = ctxt.getTypeFactory();
            idDeserializer = ctxt.findRootValueDeserializer(typeFactory
                    .constructType(String.class));
            descriptorDeserializer = ctxt.findRootValueDeserializer(
                    typeFactory.constructType(OrganizationDescriptor.class));
            // The list type is built with Feature as its element type, so each element is read as
            // a Feature rather than as a generic map.
            featuresDeserializer = ctxt.findRootValueDeserializer(
                    typeFactory.constructParametricType(List.class,
                            typeFactory.constructType(Feature.class)));
        }

        /**
         * Called by the module right after construction; fields missing from the JSON fall back to
         * these values.
         */
        JacksonDeserializer setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        JacksonDeserializer setDefaultDescriptor(OrganizationDescriptor defaultDescriptor) {
            this.defaultDescriptor = defaultDescriptor;
            return this;
        }

        JacksonDeserializer setDefaultFeatures(List<Feature> defaultFeatures) {
            this.defaultFeatures = defaultFeatures;
            return this;
        }

        @Override
        public OrganizationProfile deserialize(final JsonParser parser, final DeserializationContext context) {
            try {
                // Works whether called on the START_OBJECT token or already on the first field
                // name; either way the loop starts on a field name, or on END_OBJECT for {}, which
                // yields a profile made entirely of defaults.
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    parser.nextToken();
                }
                String id = defaultId;
                OrganizationDescriptor descriptor = defaultDescriptor;
                List<Feature> features = defaultFeatures;
                while (parser.getCurrentToken() != JsonToken.END_OBJECT) {
                    // Each pass starts on a FIELD_NAME token; the name is read before advancing,
                    // because after nextToken the parser sits on the value.
                    String fieldName = parser.getCurrentName();
                    try {
                        parser.nextToken();
                        if (fieldName.equals("id")) {
                            // A JSON null is not passed to the field deserializer; its null value
                            // is used instead, so "id": null overrides a non-null default.
                            id = parser.getCurrentToken() == JsonToken.VALUE_NULL ? (String) idDeserializer.getNullValue(context)
                                    : (String) idDeserializer.deserialize(parser, context);
                        } else if (fieldName.equals("descriptor")) {
                            descriptor = parser.getCurrentToken() == JsonToken.VALUE_NULL ? (OrganizationDescriptor) descriptorDeserializer.getNullValue(context)
                                    : (OrganizationDescriptor) descriptorDeserializer.deserialize(parser, context);
                        } else if (fieldName.equals("features")) {
                            features = parser.getCurrentToken() == JsonToken.VALUE_NULL ? (List<Feature>) featuresDeserializer.getNullValue(context)
                                    : (List<Feature>) featuresDeserializer.deserialize(parser, context);
                        } else {
                            // Unknown fields are skipped together with any nested object or array,
                            // so extra fields do not fail the read.
                            parser.skipChildren();
                        }
                    } catch (Exception e) {
                        // Wraps the failure with the profile class and the field name, so an error
                        // inside "features" shows that field in its path.
                        throw JsonMappingException.wrapWithPath(e, OrganizationProfile.class, fieldName);
                    }
                    // Moves past the value just read to the next field name, or to the closing
                    // END_OBJECT, which ends the loop.
                    parser.nextToken();
                }
                // A field that appears twice keeps its last value, since each occurrence
                // overwrites the local variable.
                return new AutoValue_OrganizationProfile(id, descriptor, features);
            } catch (Throwable t) {
                throw rethrow$(t);
            }
        }

        // Rethrows any throwable, checked ones included, without declaring it.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
