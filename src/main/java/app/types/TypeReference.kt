/*
 * Base class for subclasses that carry a reflective Type, which it stores only after a null check
 * and Gson canonicalization.
 */
package app.types

import com.google.gson.internal.`$Gson$Preconditions`
import com.google.gson.internal.`$Gson$Types`
import java.lang.reflect.Type

@Suppress("JoinDeclarationAndAssignment")
// Holds the canonical form of the given type.
abstract class TypeReference<T> : TypeCarrier<T> {
    @JvmField
    protected var type: Type

    // 带参构造函数
    constructor(type: Type) {
        `$Gson$Preconditions`.checkNotNull(type)
        // The canonical form lets equivalent types from different implementation classes compare
        // equal.
        this.type = `$Gson$Types`.canonicalize(type)
    }
}
