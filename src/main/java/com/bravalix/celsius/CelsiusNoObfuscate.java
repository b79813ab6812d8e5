package com.bravalix.celsius;

// Marker interface.
public interface CelsiusNoObfuscate
{
}
