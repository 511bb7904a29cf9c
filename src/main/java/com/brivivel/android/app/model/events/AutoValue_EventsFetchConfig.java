/*
 * Defines the concrete EventsFetchConfig value type and a Jackson module that writes and reads it
 * as a JSON object with "searchQuery" and "eventsType" fields. The module registers the
 * serializer. For each requested type that is EventsFetchConfig or a subtype, it builds a new
 * deserializer that carries the module's current default values. That deserializer's resolve step
 * must run before deserialize, because resolve fills in the per-field deserializers. When reading,
 * missing fields keep their defaults, unknown fields are skipped, and a repeated field keeps its
 * last value.
 */
package com.brivivel.android.app.model.events;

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
 * Adds only a constructor to its parent; the deserializer below creates instances through it.
 */
final class AutoValue_EventsFetchConfig extends $AutoValue_EventsFetchConfig {
    AutoValue_EventsFetchConfig(String searchQuery, EventsType eventsType) {
        super(searchQuery, eventsType);
    }

    static final class JacksonModule extends SimpleModule {
        /**
         * Defaults handed to each deserializer the module creates; null until set.
         */
        private String defaultSearchQuery;
        private EventsType defaultEventsType;

        JacksonModule() {
            super("EventsFetchConfig");

            addSerializer(EventsFetchConfig.class, new JacksonSerializer());
            // Only the bean-deserializer lookup is replaced; serialization goes through the
            // serializer registered above.
            setDeserializers(new SimpleDeserializers() {
                @Override
                public JsonDeserializer findBeanDeserializer(JavaType javaType, DeserializationConfig config, BeanDescription beanDesc) throws JsonMappingException {
                    Class<?> rawClass = javaType.getRawClass();
                    // isAssignableFrom also matches subtypes, so a request for this concrete class
                    // gets the same custom deserializer.
                    if (EventsFetchConfig.class.isAssignableFrom(rawClass)) {
                        JacksonDeserializer jacksonDeserializer = new JacksonDeserializer();

                        // The module's defaults are read when the deserializer is created, not at
                        // parse time, so they must be set before that lookup.
                        jacksonDeserializer.setDefaultSearchQuery(defaultSearchQuery);
                        jacksonDeserializer.setDefaultEventsType(defaultEventsType);

                        return jacksonDeserializer;
                    } else {
                        // Any other type falls back to the normal lookup of SimpleDeserializers.
                        return super.findBeanDeserializer(javaType, config, beanDesc);
                    }
                }
            });
        }

        /** Sets the default value for the 'searchQuery' property. */
        JacksonModule setDefaultSearchQuery(String defaultSearchQuery) {
            this.defaultSearchQuery = defaultSearchQuery;
            // Returns the module so the two default setters can be chained.
            return this;
        }

        /** Sets the default value for the 'eventsType' property. */
        JacksonModule setDefaultEventsType(EventsType defaultEventsType) {
            this.defaultEventsType = defaultEventsType;
            return this;
        }
    }

    static final class JacksonSerializer extends JsonSerializer<EventsFetchConfig> {
        @Override
        public void serializeWithType(EventsFetchConfig value, JsonGenerator jgen, SerializerProvider provider,
                TypeSerializer typeSer) {
            try {
                // A type serializer is present when polymorphic type information is requested; its
                // prefix replaces the plain object start.
                if (typeSer != null) {
                    typeSer.writeTypePrefixForObject(value, jgen, EventsFetchConfig.class);
                } else {
                    jgen.writeStartObject();
                }
                // Tracks the property being written, so a failure is reported with that property
                // in the path.
                String fieldName = null;
                try {
                    fieldName = "searchQuery";
                    jgen.writeFieldName("searchQuery");
                    jgen.writeString(value.searchQuery());

                    fieldName = "eventsType";
                    jgen.writeFieldName("eventsType");
                    // writeObject passes eventsType to whatever serializer the generator resolves
                    // for that value.
                    jgen.writeObject(value.eventsType());
                } catch (Exception e) {
                    throw JsonMappingException.wrapWithPath(e, value, fieldName);
                }
                if (typeSer != null) {
                    typeSer.writeTypeSuffixForObject(value, jgen);
                } else {
                    jgen.writeEndObject();
                }
            } catch (Throwable thrown) {
                // Lets checked exceptions such as I/O errors escape even though this override
                // declares none.
                throw rethrow(thrown);
            }
        }

        @Override
        public void serialize(EventsFetchConfig value, JsonGenerator jgen, SerializerProvider provider) {
            // Plain serialization is the typed path with no type serializer, giving
            // {"searchQuery":...,"eventsType":...}.
            serializeWithType(value, jgen, provider, null);
        }

        /** Rethrows a checked exception without declaring it. */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased, so the original throwable is thrown
            // unchanged; the RuntimeException return type only allows callers to write "throw
            // rethrow(...)".
            throw (T) thrown;
        }
    }

    static final class JacksonDeserializer extends StdDeserializer<EventsFetchConfig> implements ResolvableDeserializer {
        private String defaultSearchQuery;
        private EventsType defaultEventsType;

        /**
         * Both stay null until resolve runs.
         */
        private JsonDeserializer searchQueryDeserializer;
        private JsonDeserializer eventsTypeDeserializer;

        JacksonDeserializer() {
            super(EventsFetchConfig.class);
        }

        @Override
        public void resolve(DeserializationContext context) throws JsonMappingException {
            TypeFactory typeFactory = context.getTypeFactory();
            // Looks up the String and EventsType deserializers once, so each field read can reuse
            // them.
            searchQueryDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
            eventsTypeDeserializer = context.findRootValueDeserializer(typeFactory.constructType(EventsType.class));
        }

        /** Sets the default value for the 'searchQuery' property. */
        JacksonDeserializer setDefaultSearchQuery(String defaultSearchQuery) {
            this.defaultSearchQuery = defaultSearchQuery;
            return this;
        }

        /** Sets the default value for the 'eventsType' property. */
        JacksonDeserializer setDefaultEventsType(EventsType defaultEventsType) {
            this.defaultEventsType = defaultEventsType;
            return this;
        }

        @Override
        public EventsFetchConfig deserialize(JsonParser jp, DeserializationContext context) {
            try {

                // Accepts a parser positioned either on START_OBJECT or already on the first field
                // name.
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    jp.nextToken();
                }

                // Starting from the defaults means an absent field keeps its default. For example,
                // {"eventsType":...} yields searchQuery equal to defaultSearchQuery.
                String searchQuery = defaultSearchQuery;
                EventsType eventsType = defaultEventsType;

                // Each pass starts on a field name: step to its value, read or skip it, then step
                // to the next field name or END_OBJECT. A field that appears twice is overwritten
                // by its later value.
                while (jp.getCurrentToken() != JsonToken.END_OBJECT) {
                    String fieldName = jp.getCurrentName();
                    try {
                        jp.nextToken();
                        if (fieldName.equals("searchQuery")) {
                            // A JSON null goes through getNullValue instead of deserialize.
                            searchQuery = (String) (jp.getCurrentToken() == JsonToken.VALUE_NULL
                                    ? searchQueryDeserializer.getNullValue(context)
                                    : searchQueryDeserializer.deserialize(jp, context));
                        } else if (fieldName.equals("eventsType")) {
                            eventsType = (EventsType) (jp.getCurrentToken() == JsonToken.VALUE_NULL
                                    ? eventsTypeDeserializer.getNullValue(context)
                                    : eventsTypeDeserializer.deserialize(jp, context));
                        } else {
                            // Skips the whole nested object or array of an unknown field; a scalar
                            // value needs no skipping.
                            jp.skipChildren();
                        }
                    } catch (Exception e) {
                        // Adds the failing field name to the exception path.
                        throw JsonMappingException.wrapWithPath(e, EventsFetchConfig.class, fieldName);
                    }
                    jp.nextToken();
                }
                return new AutoValue_EventsFetchConfig(searchQuery, eventsType);
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /** Rethrows a checked exception without declaring it. */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
