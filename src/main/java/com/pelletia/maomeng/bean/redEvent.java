package com.pelletia.maomeng.bean;

import java.io.Serializable;

/**
 * EventBus event posted by MyCustomReceiver when a push arrives (the message counts changed).
 */
public class redEvent implements Serializable {

}
