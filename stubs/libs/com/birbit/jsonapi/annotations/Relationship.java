// Stand-in for the JSON:API library's Relationship annotation: marks the field that receives the id(s) of a named relationship.
package com.birbit.jsonapi.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Relationship {
    /**
     * The relationship's name in the resource's "relationships" object.
     */
    String value();
}
