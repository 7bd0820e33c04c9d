package com.brabeza.spv;

import com.brabeza.FrameState;

/**
 * Takes the settings that a loaded document carries
 */
public interface SettingsSource
{
    void loadSettings(FrameState state);
}
