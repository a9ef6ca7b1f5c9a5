package app.types

// Marks a class that carries a reflective Type for T.
interface TypeCarrier<T>
