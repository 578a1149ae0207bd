package com.pelletia.maomeng.ui.liveroom.sizechange;

/**
 * Base of the player controller calls (IVideoController, IStreamController); it adds none of its own.
 */
public interface IMediaPlayerBaseControl {
}
