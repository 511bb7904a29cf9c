/*
 * Converts organization fetch settings, an organizations type and a query string, to and from JSON
 * with Jackson. JacksonModule registers JacksonSerializer and, for any requested type assignable
 * to OrganizationsFetchConfig, builds a new JacksonDeserializer seeded with the module's defaults.
 * Jackson calls resolve to look up a deserializer for each of the two fields before deserialize
 * runs. deserialize starts from the defaults, replaces fields found in the object, skips unknown
 * ones and builds the concrete config. Serialization writes "organizationsType" and then "query".
 */
package com.brivivel.android.app.model.organizations;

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

/**
 * Holds the organizations type and the query in its parent and carries its JSON converters as
 * nested classes.
 */
final class AutoValue_OrganizationsFetchConfig extends $AutoValue_OrganizationsFetchConfig {

    AutoValue_OrganizationsFetchConfig(OrganizationsFetchConfig.OrganizationsType organizationsType, String query) {
        super(organizationsType, query);
    }

    static final class JacksonModule extends SimpleModule {
        /**
         * Fallbacks for fields absent from the JSON; null until set, then copied into each
         * deserializer the lookup creates.
         */
        private OrganizationsFetchConfig.OrganizationsType defaultOrganizationsType;
        private String defaultQuery;

        JacksonModule() {
            super("OrganizationsFetchConfig");
            addSerializer(OrganizationsFetchConfig.class, new JacksonSerializer());
            // Replaces the module's deserializer lookup so each config deserializer is built with
            // the defaults held at lookup time.
            setDeserializers(new SimpleDeserializers() {
                @Override
                public JsonDeserializer<?> findBeanDeserializer(
                    JavaType type,
                    DeserializationConfig config,
                    BeanDescription beanDesc)
                    throws JsonMappingException {
                    // Also matches subclasses, so requests for the concrete config class get this
                    // deserializer; a new one is made per call.
                    if (OrganizationsFetchConfig.class.isAssignableFrom(type.getRawClass())) {
                        JacksonDeserializer deserializer
                            = new JacksonDeserializer();
                        deserializer.setDefaultOrganizationsType(defaultOrganizationsType);
                        deserializer.setDefaultQuery(defaultQuery);
                        return deserializer;
                    }
                    // Other types go to the parent lookup and the rest of the mapper's
                    // configuration.
                    return super.findBeanDeserializer(type, config, beanDesc);
                }
            });
        }

        /**
         * Chainable setters; a default set after the lookup reaches only deserializers created
         * later.
         */
        JacksonModule setDefaultOrganizationsType(OrganizationsFetchConfig.OrganizationsType defaultOrganizationsType) {
            this.defaultOrganizationsType = defaultOrganizationsType;
            return this;
        }

        JacksonModule setDefaultQuery(String defaultQuery) {
            this.defaultQuery = defaultQuery;
            return this;
        }
    }

    /**
     * Writes a config as an object with "organizationsType" then "query".
     */
    static final class JacksonSerializer extends JsonSerializer<OrganizationsFetchConfig> {
        @Override
        public void serializeWithType(final OrganizationsFetchConfig value, final JsonGenerator jgen, final SerializerProvider provider, final TypeSerializer typeSer) {
            try {
                // With a type serializer the object is wrapped with type information; otherwise a
                // plain object is started, and the close below follows the same branch.
                if (typeSer != null) {
                    typeSer.writeTypePrefixForObject(value, jgen, OrganizationsFetchConfig.class);
                } else {
                    jgen.writeStartObject();
                }
                // Names the field in progress so a failure is reported under "organizationsType"
                // or "query".
                String field = null;
                try {
                    field = "organizationsType";
                    jgen.writeFieldName("organizationsType");
                    // The type value goes through the generator's object writing, while the query
                    // is written directly as a string.
                    jgen.writeObject(value.organizationsType());

                    field = "query";
                    jgen.writeFieldName("query");
                    jgen.writeString(value.query());
                } catch (Exception e) {
                    throw JsonMappingException.wrapWithPath(e, value, field);
                }
                if (typeSer != null) {
                    typeSer.writeTypeSuffixForObject(value, jgen);
                } else {
                    jgen.writeEndObject();
                }
            } catch (Throwable t) {
                // Checked exceptions such as IOException propagate unwrapped; the throw is only
                // for the compiler.
                throw rethrow$(t);
            }
        }

        @Override
        public void serialize(final OrganizationsFetchConfig value, final JsonGenerator jgen, final SerializerProvider provider) {
            // Delegates with no type serializer, giving a plain object.
            serializeWithType(value, jgen, provider, null);
        }

        // Rethrows any throwable, checked ones included, without declaring it.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            // The erased cast performs no check, so the throwable leaves as thrown.
            throw (T) thrown;
        }
    }

    /**
     * Reads a config object; resolve must run first, since deserialize calls the field
     * deserializers that resolve assigns.
     */
    static final class JacksonDeserializer extends StdDeserializer<OrganizationsFetchConfig>
        implements ResolvableDeserializer {

        private OrganizationsFetchConfig.OrganizationsType defaultOrganizationsType;
        private String defaultQuery;

        /**
         * Raw types; values are cast to the field types where they are used.
         */
        private JsonDeserializer organizationsTypeDeserializer;
        private JsonDeserializer queryDeserializer;

        JacksonDeserializer() {
            super(OrganizationsFetchConfig.class);
        }

        @Override
        public void resolve(DeserializationContext ctxt) throws JsonMappingException {
            TypeFactory typeFactory = ctxt.getTypeFactory();
            // The type field uses the deserializer Jackson finds for the nested OrganizationsType
            // class, so the JSON form must match what that deserializer accepts.
            organizationsTypeDeserializer = ctxt.findRootValueDeserializer(
                    typeFactory.constructType(OrganizationsFetchConfig.OrganizationsType.class));
            queryDeserializer = ctxt.findRootValueDeserializer(
                    typeFactory.constructType(String.class));
        }

        /**
         * Called by the module right after construction; used when the object lacks the field.
         */
        JacksonDeserializer setDefaultOrganizationsType(OrganizationsFetchConfig.OrganizationsType defaultOrganizationsType) {
            this.defaultOrganizationsType = defaultOrganizationsType;
            return this;
        }

        JacksonDeserializer setDefaultQuery(String defaultQuery) {
            this.defaultQuery = defaultQuery;
            return this;
        }

        @Override
        public OrganizationsFetchConfig deserialize(final JsonParser parser, final DeserializationContext context) {
            try {
                // Skips START_OBJECT when present, so the loop begins on a field name, or on
                // END_OBJECT for {}, which returns a config made only of defaults.
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    parser.nextToken();
                }
                OrganizationsFetchConfig.OrganizationsType organizationsType = defaultOrganizationsType;
                String query = defaultQuery;
                while (parser.getCurrentToken() != JsonToken.END_OBJECT) {
                    // Read while still on FIELD_NAME, because nextToken then moves the parser onto
                    // the value.
                    String fieldName = parser.getCurrentName();
                    try {
                        parser.nextToken();
                        if (fieldName.equals("organizationsType")) {
                            // A JSON null uses the deserializer's null value instead of parsing,
                            // so "organizationsType": null overrides a non-null default.
                            organizationsType = parser.getCurrentToken() == JsonToken.VALUE_NULL ? (OrganizationsFetchConfig.OrganizationsType) organizationsTypeDeserializer.getNullValue(context)
                                    : (OrganizationsFetchConfig.OrganizationsType) organizationsTypeDeserializer.deserialize(parser, context);
                        } else if (fieldName.equals("query")) {
                            query = parser.getCurrentToken() == JsonToken.VALUE_NULL ? (String) queryDeserializer.getNullValue(context)
                                    : (String) queryDeserializer.deserialize(parser, context);
                        } else {
                            // Any other field is skipped along with nested content, so extra
                            // fields do not fail the read.
                            parser.skipChildren();
                        }
                    } catch (Exception e) {
                        // Adds the class and the field name, for example "query", to the exception
                        // path.
                        throw JsonMappingException.wrapWithPath(e, OrganizationsFetchConfig.class, fieldName);
                    }
                    // Moves to the next field name or to END_OBJECT, which stops the loop.
                    parser.nextToken();
                }
                // A repeated field keeps its last value, since each occurrence overwrites the
                // local variable.
                return new AutoValue_OrganizationsFetchConfig(organizationsType, query);
            } catch (Throwable t) {
                throw rethrow$(t);
            }
        }

        // Rethrows any throwable, checked ones included, without declaring it.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            // The erased cast performs no check; the original throwable is rethrown unchanged.
            throw (T) thrown;
        }
    }
}
