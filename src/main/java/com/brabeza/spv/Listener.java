package com.brabeza.spv;

/**
 * A handler the settings store keeps for its settings
 */
public interface Listener
{
}
