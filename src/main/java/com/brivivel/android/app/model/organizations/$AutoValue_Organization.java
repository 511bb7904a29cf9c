/*
 * Maps an Organization value to and from JSON with Jackson. JacksonModule registers one shared
 * JacksonSerializer for writing and, through an overridden deserializer lookup, hands out a fresh
 * JacksonDeserializer preloaded with the module's default field values. Each deserializer needs
 * resolve to run before deserialize so that its delegate deserializers exist. It then walks the
 * object's fields, replacing defaults only for keys that are present, and builds an
 * AutoValue_Organization. The serializer writes the four fields in a fixed order, wrapped either
 * in plain object braces or in the prefix and suffix of a TypeSerializer.
 */
package com.brivivel.android.app.model.organizations;

abstract class $AutoValue_Organization extends $$AutoValue_Organization {

    $AutoValue_Organization(
            String id,
            boolean followed,
            int upcomingEventsCount,
            OrganizationProfile organizationProfile) {
        super(id,
            followed,
            upcomingEventsCount,
            organizationProfile);
    }


    /**
     * Registering this module on an ObjectMapper wires in Organization handling. Its default
     * fields are the values a deserialized Organization gets for any key absent from the JSON;
     * they start as null, false, 0 and null.
     */
    static final class JacksonModule extends com.fasterxml.jackson.databind.module.SimpleModule {
        private String defaultId;
        
        private boolean defaultFollowed;
        
        private int defaultUpcomingEventsCount;
        
        private OrganizationProfile defaultOrganizationProfile;
        

        /**
         * The module is registered under the name given to super. One serializer instance is
         * shared, while a new deserializer is built on every lookup below.
         */
        JacksonModule() {
            super("Organization");
            addSerializer(Organization.class, new JacksonSerializer());
            setDeserializers(new com.fasterxml.jackson.databind.module.SimpleDeserializers() {
                @Override
                public com.fasterxml.jackson.databind.JsonDeserializer findBeanDeserializer(
                        final com.fasterxml.jackson.databind.JavaType type,
                        com.fasterxml.jackson.databind.DeserializationConfig config,
                        com.fasterxml.jackson.databind.BeanDescription beanDesc) throws com.fasterxml.jackson.databind.JsonMappingException {
                    // This matches Organization or any subtype of it; every other type falls
                    // through to the inherited lookup. The defaults are copied into the new
                    // deserializer at this moment, so a module setter called after a lookup does
                    // not change a deserializer already returned.
                    if (Organization.class.isAssignableFrom(type.getRawClass())) {
                        JacksonDeserializer deserializer = new JacksonDeserializer();
                        deserializer.setDefaultId(defaultId);
                        
                        deserializer.setDefaultFollowed(defaultFollowed);
                        
                        deserializer.setDefaultUpcomingEventsCount(defaultUpcomingEventsCount);
                        
                        deserializer.setDefaultOrganizationProfile(defaultOrganizationProfile);
                        
                        return deserializer;
                    }
                    return super.findBeanDeserializer(type, config, beanDesc);
                }
            });
        }

        /**
         * Setters return this so defaults can be chained, e.g. new
         * JacksonModule().setDefaultFollowed(true).setDefaultUpcomingEventsCount(0). They take
         * effect only for lookups made after the call.
         */
        JacksonModule setDefaultId(String value) {
            this.defaultId = value;
            return this;
        }
        
        JacksonModule setDefaultFollowed(boolean value) {
            this.defaultFollowed = value;
            return this;
        }
        
        JacksonModule setDefaultUpcomingEventsCount(int value) {
            this.defaultUpcomingEventsCount = value;
            return this;
        }
        
        JacksonModule setDefaultOrganizationProfile(OrganizationProfile value) {
            this.defaultOrganizationProfile = value;
            return this;
        }
        
    }


    /**
     * Reads one Organization object field by field. It is resolvable so that delegates for id and
     * organizationProfile come from the DeserializationContext rather than being built here.
     */
    static final class JacksonDeserializer extends com.fasterxml.jackson.databind.deser.std.StdDeserializer<Organization>
        implements com.fasterxml.jackson.databind.deser.ResolvableDeserializer {

        /**
         * This is the delegate for the id string and stays null until resolve runs. followed and
         * upcomingEventsCount need no delegate because they are read with the primitive helpers of
         * StdDeserializer.
         */
        private com.fasterxml.jackson.databind.JsonDeserializer idDeserializer;
        private String defaultId;
        
        private boolean defaultFollowed;
        
        private int defaultUpcomingEventsCount;
        
        private com.fasterxml.jackson.databind.JsonDeserializer organizationProfileDeserializer;
        private OrganizationProfile defaultOrganizationProfile;

        JacksonDeserializer() {
            super(Organization.class);
        }

        /**
         * Jackson calls this once after creating the deserializer and before using it. deserialize
         * dereferences both delegates whenever an id or organizationProfile key is present, so
         * without this step those reads fail.
         */
        @Override
        public void resolve(com.fasterxml.jackson.databind.DeserializationContext context)
                throws com.fasterxml.jackson.databind.JsonMappingException {
            final com.fasterxml.jackson.databind.type.TypeFactory typeFactory = context.getTypeFactory();
            idDeserializer = context
                .findRootValueDeserializer(typeFactory.constructType(String.class));
            organizationProfileDeserializer = context
                .findRootValueDeserializer(typeFactory.constructType(OrganizationProfile.class));
        }

        JacksonDeserializer setDefaultId(String value) {
            this.defaultId = value;
            return this;
        }
        
        JacksonDeserializer setDefaultFollowed(boolean value) {
            this.defaultFollowed = value;
            return this;
        }

        JacksonDeserializer setDefaultUpcomingEventsCount(int value) {
            this.defaultUpcomingEventsCount = value;
            return this;
        }
        
        JacksonDeserializer setDefaultOrganizationProfile(OrganizationProfile value) {
            this.defaultOrganizationProfile = value;
            return this;
        }
        

        @Override
        public Organization deserialize(
                com.fasterxml.jackson.core.JsonParser parser,
                com.fasterxml.jackson.databind.DeserializationContext context)
                throws java.io.IOException, com.fasterxml.jackson.core.JsonProcessingException {

            // The parser may be positioned either on the opening brace or already on the first
            // field name. In both cases the loop below starts on a FIELD_NAME or on END_OBJECT.
            if (parser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                parser.nextToken();
            }

            
            // Each local starts from its default, so a missing key keeps that default. For
            // example, {"id":"a"} with no defaults set gives followed false, upcomingEventsCount 0
            // and organizationProfile null.
            String id = defaultId;
            
            boolean followed = defaultFollowed;
            
            int upcomingEventsCount = defaultUpcomingEventsCount;
            
            OrganizationProfile organizationProfile = defaultOrganizationProfile;
            

            // Each pass starts on a field name and ends on the last token of that field's value,
            // so the step's nextToken lands on the next field name or on END_OBJECT. An empty
            // object {} runs no passes and returns all defaults.
            for (com.fasterxml.jackson.core.JsonToken token = parser.getCurrentToken();
                    token != com.fasterxml.jackson.core.JsonToken.END_OBJECT;
                    token = parser.nextToken()) {
                String fieldName = parser.getCurrentName();
                try {
                    // Moves from the field name to its value, which every branch below reads from
                    // the current token.
                    parser.nextToken();

                    // Keys may arrive in any order. If a key repeats, the last value read
                    // overwrites the earlier ones.
                    if (fieldName.equals("id")) {
                        // A JSON null goes to getNullValue instead of the delegate, so the
                        // delegate only ever sees a real value.
                        id = (String) (parser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL
                            ? idDeserializer.getNullValue(context)
                            :
                                idDeserializer.deserialize(parser, context))
                            ;
                        continue;
                    }
                    
                    if (fieldName.equals("followed")) {
                        
                            // The primitive helper reads the current token itself, including a
                            // null token, which is why there is no null check here.
                            followed = _parseBooleanPrimitive(parser, context)
                            ;
                        continue;
                    }
                    
                    if (fieldName.equals("upcomingEventsCount")) {
                        
                            upcomingEventsCount = _parseIntPrimitive(parser, context)
                            ;
                        continue;
                    }
                    
                    if (fieldName.equals("organizationProfile")) {
                        organizationProfile = (OrganizationProfile) (parser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL
                            ? organizationProfileDeserializer.getNullValue(context)
                            :
                                organizationProfileDeserializer.deserialize(parser, context))
                            ;
                        continue;
                    }
                    
                    // Unknown keys are ignored. For an object or array value, skipChildren moves
                    // to its closing token; for a scalar it leaves the parser where it is. Either
                    // way, the loop step then reaches the next field.
                    parser.skipChildren();
                } catch (java.lang.Exception cause) {
                    // Any failure, including one thrown inside a nested delegate, is rethrown with
                    // this field name added to its path. For example, a bad value under
                    // organizationProfile is reported at that key.
                    throw com.fasterxml.jackson.databind.JsonMappingException.wrapWithPath(
                            cause, Organization.class, fieldName);
                }
            }

            // All four values, whether defaulted or read, are passed to the constructor in
            // declared order.
            return new AutoValue_Organization(
                
                    id,
                
                    followed,
                
                    upcomingEventsCount,
                
                    organizationProfile
                
                );
        }
    }


    /**
     * Writes the fields in the fixed order id, followed, upcomingEventsCount, organizationProfile;
     * the deserializer above accepts any order.
     */
    static final class JacksonSerializer extends com.fasterxml.jackson.databind.JsonSerializer<Organization> {

        @Override
        public void serializeWithType(
                Organization value,
                com.fasterxml.jackson.core.JsonGenerator jgen,
                com.fasterxml.jackson.databind.SerializerProvider provider,
                com.fasterxml.jackson.databind.jsontype.TypeSerializer typeSer)
                throws java.io.IOException, com.fasterxml.jackson.core.JsonGenerationException {
            // When type information is requested, the TypeSerializer writes the object's opening
            // together with its type id; otherwise a plain opening brace is written. The closing
            // step after the fields makes the same choice.
            if (typeSer != null) {
                typeSer.writeTypePrefixForObject(value, jgen, Organization.class);
            } else {
                jgen.writeStartObject();
            }
            // This is set before each field is written, so a failure is reported against the field
            // in progress.
            String fieldName = null;
            try {

                fieldName = "id";
                jgen.writeFieldName(fieldName);
                jgen.writeString(value.id());
                fieldName = "followed";
                jgen.writeFieldName(fieldName);
                jgen.writeBoolean(value.followed());
                fieldName = "upcomingEventsCount";
                jgen.writeFieldName(fieldName);
                jgen.writeNumber(value.upcomingEventsCount());
                fieldName = "organizationProfile";
                jgen.writeFieldName(fieldName);
                // The nested profile goes through writeObject, so its own serializer is looked up
                // rather than being written inline here.
                jgen.writeObject(value.organizationProfile());
            } catch (java.lang.Exception cause) {
                throw com.fasterxml.jackson.databind.JsonMappingException.wrapWithPath(cause, value, fieldName);
            }
            if (typeSer != null) {
                typeSer.writeTypeSuffixForObject(value, jgen);
            } else {
                jgen.writeEndObject();
            }
        }

        @Override
        public void serialize(
                Organization value,
                com.fasterxml.jackson.core.JsonGenerator jgen,
                com.fasterxml.jackson.databind.SerializerProvider provider)
                throws java.io.IOException, com.fasterxml.jackson.core.JsonGenerationException {
            // Plain serialization reuses the typed path with no TypeSerializer, so only one
            // routine writes the fields.
            serializeWithType(value, jgen, provider, null);
        }
    }

}
