/*
 * Converts an OrganizationDescriptor, made of a name, description, location, logo and cover, to
 * and from JSON with Jackson. JacksonModule holds per-field defaults, registers one
 * JacksonSerializer, and builds a new JacksonDeserializer for every matching lookup, copying those
 * defaults into it. The deserializer's resolve step must run first to obtain five delegate
 * deserializers, one per field. deserialize then reads the keys in whatever order they arrive and
 * constructs an AutoValue_OrganizationDescriptor. The serializer emits all five fields in
 * declaration order, inside either plain braces or a TypeSerializer's type wrapper.
 */
package com.brivivel.android.app.model.organizations;

import com.brivivel.android.app.model.image.Image;

abstract class $AutoValue_OrganizationDescriptor extends $$AutoValue_OrganizationDescriptor {

    $AutoValue_OrganizationDescriptor(
            String name,
            String description,
            String location,
            Image logo,
            Image cover) {
        super(name,
            description,
            location,
            logo,
            cover);
    }


    /**
     * Every default here is a reference type and starts as null. An OrganizationDescriptor read
     * from JSON therefore has null for each key the input omits, unless a setter below supplied
     * another value before the lookup.
     */
    static final class JacksonModule extends com.fasterxml.jackson.databind.module.SimpleModule {
        private String defaultName;
        
        private String defaultDescription;
        
        private String defaultLocation;
        
        private Image defaultLogo;
        
        private Image defaultCover;
        

        /**
         * The name passed to super identifies the module. The serializer is added once, while
         * deserializers come from the overridden lookup that follows.
         */
        JacksonModule() {
            super("OrganizationDescriptor");
            addSerializer(OrganizationDescriptor.class, new JacksonSerializer());
            setDeserializers(new com.fasterxml.jackson.databind.module.SimpleDeserializers() {
                @Override
                public com.fasterxml.jackson.databind.JsonDeserializer findBeanDeserializer(
                        final com.fasterxml.jackson.databind.JavaType type,
                        com.fasterxml.jackson.databind.DeserializationConfig config,
                        com.fasterxml.jackson.databind.BeanDescription beanDesc) throws com.fasterxml.jackson.databind.JsonMappingException {
                    // This applies to OrganizationDescriptor and its subtypes; all other types
                    // fall back to the inherited lookup. Each call creates its own deserializer
                    // and copies the current defaults into it, so changing a module default later
                    // leaves earlier deserializers as they were.
                    if (OrganizationDescriptor.class.isAssignableFrom(type.getRawClass())) {
                        JacksonDeserializer deserializer = new JacksonDeserializer();
                        deserializer.setDefaultName(defaultName);
                        
                        deserializer.setDefaultDescription(defaultDescription);
                        
                        deserializer.setDefaultLocation(defaultLocation);
                        
                        deserializer.setDefaultLogo(defaultLogo);
                        
                        deserializer.setDefaultCover(defaultCover);
                        
                        return deserializer;
                    }
                    return super.findBeanDeserializer(type, config, beanDesc);
                }
            });
        }

        /**
         * The setters return the module itself, which allows chains such as
         * setDefaultName(n).setDefaultLocation(l). The values are read only when a deserializer is
         * looked up.
         */
        JacksonModule setDefaultName(String value) {
            this.defaultName = value;
            return this;
        }
        
        JacksonModule setDefaultDescription(String value) {
            this.defaultDescription = value;
            return this;
        }
        
        JacksonModule setDefaultLocation(String value) {
            this.defaultLocation = value;
            return this;
        }
        
        JacksonModule setDefaultLogo(Image value) {
            this.defaultLogo = value;
            return this;
        }
        
        JacksonModule setDefaultCover(Image value) {
            this.defaultCover = value;
            return this;
        }
        
    }


    /**
     * Turns one JSON object into an OrganizationDescriptor. Implementing ResolvableDeserializer
     * lets Jackson hand in a context from which the field delegates are found.
     */
    static final class JacksonDeserializer extends com.fasterxml.jackson.databind.deser.std.StdDeserializer<OrganizationDescriptor>
        implements com.fasterxml.jackson.databind.deser.ResolvableDeserializer {

        /**
         * Three String delegates are kept, one per text field, and resolve fills each of them with
         * the same String lookup.
         */
        private com.fasterxml.jackson.databind.JsonDeserializer nameDeserializer;
        private String defaultName;
        
        private com.fasterxml.jackson.databind.JsonDeserializer descriptionDeserializer;
        private String defaultDescription;
        
        private com.fasterxml.jackson.databind.JsonDeserializer locationDeserializer;
        private String defaultLocation;
        
        /**
         * logo and cover share the Image type but each gets its own delegate field, set in
         * resolve.
         */
        private com.fasterxml.jackson.databind.JsonDeserializer logoDeserializer;
        private Image defaultLogo;
        
        private com.fasterxml.jackson.databind.JsonDeserializer coverDeserializer;
        private Image defaultCover;
        

        JacksonDeserializer() {
            super(OrganizationDescriptor.class);
        }

        /**
         * This must run before deserialize, because every present key except an unknown one is
         * read through one of these five delegates; while they are unset, reading such a key
         * fails.
         */
        @Override
        public void resolve(com.fasterxml.jackson.databind.DeserializationContext context)
                throws com.fasterxml.jackson.databind.JsonMappingException {
            final com.fasterxml.jackson.databind.type.TypeFactory typeFactory = context.getTypeFactory();
            nameDeserializer = context
                .findRootValueDeserializer(typeFactory.constructType(String.class));
            descriptionDeserializer = context
                .findRootValueDeserializer(typeFactory.constructType(String.class));
            locationDeserializer = context
                .findRootValueDeserializer(typeFactory.constructType(String.class));
            logoDeserializer = context
                .findRootValueDeserializer(typeFactory.constructType(Image.class));
            coverDeserializer = context
                .findRootValueDeserializer(typeFactory.constructType(Image.class));
        }

        JacksonDeserializer setDefaultName(String value) {
            this.defaultName = value;
            return this;
        }
        
        JacksonDeserializer setDefaultDescription(String value) {
            this.defaultDescription = value;
            return this;
        }
        
        JacksonDeserializer setDefaultLocation(String value) {
            this.defaultLocation = value;
            return this;
        }
        
        JacksonDeserializer setDefaultLogo(Image value) {
            this.defaultLogo = value;
            return this;
        }
        
        JacksonDeserializer setDefaultCover(Image value) {
            this.defaultCover = value;
            return this;
        }
        

        @Override
        public OrganizationDescriptor deserialize(
                com.fasterxml.jackson.core.JsonParser parser,
                com.fasterxml.jackson.databind.DeserializationContext context)
                throws java.io.IOException, com.fasterxml.jackson.core.JsonProcessingException {

            // If the parser is still on the opening brace, it is advanced to the first field name.
            // Otherwise the parser is assumed to be on a field name or END_OBJECT already, which
            // is where the loop expects to start.
            if (parser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                parser.nextToken();
            }

            
            // The defaults seed all five locals. For example, {"name":"N","logo":null} with no
            // defaults set yields name "N", description, location and cover null, and logo set to
            // whatever logoDeserializer.getNullValue returns.
            String name = defaultName;
            
            String description = defaultDescription;
            
            String location = defaultLocation;
            
            Image logo = defaultLogo;
            
            Image cover = defaultCover;
            

            // The loop runs until the current token is END_OBJECT. Each value read leaves the
            // parser on that value's last token, so advancing once reaches either the next key or
            // the end. For {}, no pass runs.
            for (com.fasterxml.jackson.core.JsonToken token = parser.getCurrentToken();
                    token != com.fasterxml.jackson.core.JsonToken.END_OBJECT;
                    token = parser.nextToken()) {
                String fieldName = parser.getCurrentName();
                try {
                    // Steps from the key to its value; the matching branch below parses from this
                    // position.
                    parser.nextToken();

                    if (fieldName.equals("name")) {
                        // A null token is turned into the delegate's null value rather than being
                        // parsed. The same pattern repeats for each field, and a repeated key
                        // keeps only its last value.
                        name = (String) (parser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL
                            ? nameDeserializer.getNullValue(context)
                            :
                                nameDeserializer.deserialize(parser, context))
                            ;
                        continue;
                    }
                    
                    if (fieldName.equals("description")) {
                        description = (String) (parser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL
                            ? descriptionDeserializer.getNullValue(context)
                            :
                                descriptionDeserializer.deserialize(parser, context))
                            ;
                        continue;
                    }
                    
                    if (fieldName.equals("location")) {
                        location = (String) (parser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL
                            ? locationDeserializer.getNullValue(context)
                            :
                                locationDeserializer.deserialize(parser, context))
                            ;
                        continue;
                    }
                    
                    // logo and cover are full Image objects, so their delegates consume the whole
                    // nested object, leaving the parser on its closing brace for the loop step.
                    if (fieldName.equals("logo")) {
                        logo = (Image) (parser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL
                            ? logoDeserializer.getNullValue(context)
                            :
                                logoDeserializer.deserialize(parser, context))
                            ;
                        continue;
                    }
                    
                    if (fieldName.equals("cover")) {
                        cover = (Image) (parser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL
                            ? coverDeserializer.getNullValue(context)
                            :
                                coverDeserializer.deserialize(parser, context))
                            ;
                        continue;
                    }
                    
                    // A key that matches none of the five names is passed over. Its value, however
                    // deeply nested, is skipped, so unexpected input fields do not break reading.
                    parser.skipChildren();
                } catch (java.lang.Exception cause) {
                    // The cause is wrapped with OrganizationDescriptor and the key being read, so
                    // the error path shows which field failed, e.g. "cover" for a malformed cover
                    // image.
                    throw com.fasterxml.jackson.databind.JsonMappingException.wrapWithPath(
                            cause, OrganizationDescriptor.class, fieldName);
                }
            }

            // The constructor receives name, description, location, logo and cover in that order.
            // Three arguments share the String type, so this order must match the constructor's
            // parameter order.
            return new AutoValue_OrganizationDescriptor(
                
                    name,
                
                    description,
                
                    location,
                
                    logo,
                
                    cover
                
                );
        }
    }


    /**
     * Output always contains all five keys, in the order name, description, location, logo, cover.
     */
    static final class JacksonSerializer extends com.fasterxml.jackson.databind.JsonSerializer<OrganizationDescriptor> {

        @Override
        public void serializeWithType(
                OrganizationDescriptor value,
                com.fasterxml.jackson.core.JsonGenerator jgen,
                com.fasterxml.jackson.databind.SerializerProvider provider,
                com.fasterxml.jackson.databind.jsontype.TypeSerializer typeSer)
                throws java.io.IOException, com.fasterxml.jackson.core.JsonGenerationException {
            // With a TypeSerializer, the type id wrapper opens the object; without one,
            // writeStartObject does. The end of the method closes it in the matching way.
            if (typeSer != null) {
                typeSer.writeTypePrefixForObject(value, jgen, OrganizationDescriptor.class);
            } else {
                jgen.writeStartObject();
            }
            // Holds the key being written so that a failure is wrapped with that key; it is
            // reassigned before each writeFieldName.
            String fieldName = null;
            try {

                fieldName = "name";
                jgen.writeFieldName(fieldName);
                jgen.writeString(value.name());
                fieldName = "description";
                jgen.writeFieldName(fieldName);
                jgen.writeString(value.description());
                fieldName = "location";
                jgen.writeFieldName(fieldName);
                jgen.writeString(value.location());
                fieldName = "logo";
                jgen.writeFieldName(fieldName);
                // logo and cover are written with writeObject so that Image is serialized by its
                // own serializer, while the three text fields use writeString.
                jgen.writeObject(value.logo());
                fieldName = "cover";
                jgen.writeFieldName(fieldName);
                jgen.writeObject(value.cover());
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
                OrganizationDescriptor value,
                com.fasterxml.jackson.core.JsonGenerator jgen,
                com.fasterxml.jackson.databind.SerializerProvider provider)
                throws java.io.IOException, com.fasterxml.jackson.core.JsonGenerationException {
            // Delegates to serializeWithType with a null TypeSerializer, which takes the plain
            // writeStartObject and writeEndObject branches.
            serializeWithType(value, jgen, provider, null);
        }
    }

}
