/*
 * Converts organization event groups, an "all" list response and a "featured" list response of
 * events, to and from JSON with Jackson. JacksonModule registers JacksonSerializer and, for any
 * requested type assignable to OrganizationEvents, builds a new JacksonDeserializer carrying the
 * module's current defaults. Jackson calls resolve to look up a ListResponse<Event> deserializer
 * for each field before deserialize runs. deserialize starts from the defaults, replaces whichever
 * of the two fields the object contains, skips any others and builds the concrete instance.
 * Serialization writes "all" and then "featured".
 */
package com.brivivel.android.app.model.organizations;

import com.brivivel.android.app.model.ListResponse;
import com.brivivel.android.app.model.events.Event;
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

final class AutoValue_OrganizationEvents extends $AutoValue_OrganizationEvents {

    AutoValue_OrganizationEvents(
        final ListResponse<Event> all,
        final ListResponse<Event> featured) {
        super(all, featured);
    }

    /**
     * Jackson module capable of serializing and creating {@link OrganizationEvents} instances.
     */
    static final class JacksonModule extends SimpleModule {
        /**
         * Fallbacks for fields missing from the JSON, null until set and copied into each
         * deserializer the lookup creates.
         */
        private ListResponse<Event> defaultAll;
        private ListResponse<Event> defaultFeatured;

        JacksonModule() {
            super("OrganizationEvents");
            addSerializer(OrganizationEvents.class, new JacksonSerializer());
            // Replaces the module's deserializer lookup so each deserializer gets the defaults
            // held when it is looked up.
            setDeserializers(new SimpleDeserializers() {
                @Override
                public JsonDeserializer<?> findBeanDeserializer(
                    JavaType type,
                    DeserializationConfig config,
                    BeanDescription beanDesc)
                    throws JsonMappingException {
                    // Matches OrganizationEvents and every subclass of it; a fresh deserializer is
                    // made on each call.
                    if (OrganizationEvents.class.isAssignableFrom(type.getRawClass())) {
                        JacksonDeserializer deserializer
                            = new JacksonDeserializer();
                        deserializer.setDefaultAll(defaultAll);
                        deserializer.setDefaultFeatured(defaultFeatured);
                        return deserializer;
                    }
                    // Other types are left to the parent lookup and the rest of the mapper's
                    // configuration.
                    return super.findBeanDeserializer(type, config, beanDesc);
                }
            });
        }

        /**
         * Chainable; must be called before the lookup for the new default to reach a deserializer.
         */
        JacksonModule setDefaultAll(ListResponse<Event> defaultAll) {
            this.defaultAll = defaultAll;
            return this;
        }

        JacksonModule setDefaultFeatured(ListResponse<Event> defaultFeatured) {
            this.defaultFeatured = defaultFeatured;
            return this;
        }
    }

    /**
     * Writes an event group as an object with the fields "all" and "featured", in that order.
     */
    static final class JacksonSerializer extends JsonSerializer<OrganizationEvents> {
        @Override
        public void serializeWithType(final OrganizationEvents value, final JsonGenerator jgen, final SerializerProvider provider, final TypeSerializer typeSer) {
            try {
                // A type serializer, when given, wraps the object with type information; otherwise
                // a plain object is opened, and the closing branch below mirrors this choice.
                if (typeSer != null) {
                    typeSer.writeTypePrefixForObject(value, jgen, OrganizationEvents.class);
                } else {
                    jgen.writeStartObject();
                }
                // Holds the field in progress so a failure inside one list's serialization is
                // reported under "all" or "featured".
                String field = null;
                try {
                    field = "all";
                    jgen.writeFieldName("all");
                    jgen.writeObject(value.all());

                    field = "featured";
                    jgen.writeFieldName("featured");
                    jgen.writeObject(value.featured());
                } catch (Exception e) {
                    throw JsonMappingException.wrapWithPath(e, value, field);
                }
                if (typeSer != null) {
                    typeSer.writeTypeSuffixForObject(value, jgen);
                } else {
                    jgen.writeEndObject();
                }
            } catch (Throwable t) {
                // Rethrows checked exceptions such as IOException without wrapping; the throw only
                // satisfies the compiler.
                throw rethrow$(t);
            }
        }

        @Override
        public void serialize(final OrganizationEvents value, final JsonGenerator jgen, final SerializerProvider provider) {
            // Delegates with no type serializer, producing a plain object.
            serializeWithType(value, jgen, provider, null);
        }

        // Rethrows any throwable, checked ones included, without declaring it.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            // The erased cast performs no check, so the throwable leaves unchanged.
            throw (T) thrown;
        }
    }

    /**
     * Reads an event group; resolve must run before deserialize, since the field deserializers it
     * uses start out null.
     */
    static final class JacksonDeserializer extends StdDeserializer<OrganizationEvents>
        implements ResolvableDeserializer {

        private ListResponse<Event> defaultAll;
        private ListResponse<Event> defaultFeatured;

        /**
         * Raw types; values are cast to ListResponse<Event> where they are used.
         */
        private JsonDeserializer allDeserializer;
        private JsonDeserializer featuredDeserializer;

        JacksonDeserializer() {
            super(OrganizationEvents.class);
        }

        @Override
        public void resolve(DeserializationContext ctxt) throws JsonMappingException {
            TypeFactory typeFactory = ctxt.getTypeFactory();
            // Both fields share the type ListResponse<Event>, but each gets its own lookup and its
            // own field.
            allDeserializer = ctxt.findRootValueDeserializer(typeFactory
                    .constructParametricType(ListResponse.class,
                            typeFactory.constructType(Event.class)));
            featuredDeserializer = ctxt.findRootValueDeserializer(typeFactory
                    .constructParametricType(ListResponse.class,
                            typeFactory.constructType(Event.class)));
        }

        /**
         * Called by the module right after construction; used when a field is absent from the
         * object.
         */
        JacksonDeserializer setDefaultAll(ListResponse<Event> defaultAll) {
            this.defaultAll = defaultAll;
            return this;
        }

        JacksonDeserializer setDefaultFeatured(ListResponse<Event> defaultFeatured) {
            this.defaultFeatured = defaultFeatured;
            return this;
        }

        @Override
        public OrganizationEvents deserialize(final JsonParser parser, final DeserializationContext context) {
            try {
                // Steps past START_OBJECT when present, so the loop begins on the first field
                // name, or on END_OBJECT for {}, which returns the defaults unchanged.
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    parser.nextToken();
                }
                ListResponse<Event> all = defaultAll;
                ListResponse<Event> featured = defaultFeatured;
                while (parser.getCurrentToken() != JsonToken.END_OBJECT) {
                    // The name must be taken while the parser is on FIELD_NAME, before nextToken
                    // moves it to the value.
                    String fieldName = parser.getCurrentName();
                    try {
                        parser.nextToken();
                        if (fieldName.equals("all")) {
                            // A JSON null uses the field deserializer's null value instead of
                            // parsing, so "all": null replaces a non-null default.
                            all = parser.getCurrentToken() == JsonToken.VALUE_NULL ? (ListResponse<Event>) allDeserializer.getNullValue(context)
                                 : (ListResponse<Event>) allDeserializer.deserialize(parser, context);
                        } else if (fieldName.equals("featured")) {
                            featured = parser.getCurrentToken() == JsonToken.VALUE_NULL ? (ListResponse<Event>) featuredDeserializer.getNullValue(context)
                                    : (ListResponse<Event>) featuredDeserializer.deserialize(parser, context);
                        } else {
                            // Any other field is skipped with its nested content, so unknown
                            // fields do not fail the read.
                            parser.skipChildren();
                        }
                    } catch (Exception e) {
                        // Reports the failure with the class and the field name, for example
                        // "featured", in the exception path.
                        throw JsonMappingException.wrapWithPath(e, OrganizationEvents.class, fieldName);
                    }
                    // Advances to the next field name or to END_OBJECT, which ends the loop.
                    parser.nextToken();
                }
                // If a field repeats, its last value wins, as each occurrence overwrites the local
                // variable.
                return new AutoValue_OrganizationEvents(all, featured);
            } catch (Throwable t) {
                throw rethrow$(t);
            }
        }

        // Rethrows any throwable, checked ones included, without declaring it.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            // The cast is erased, so no check happens and the throwable propagates as thrown.
            throw (T) thrown;
        }
    }
}
