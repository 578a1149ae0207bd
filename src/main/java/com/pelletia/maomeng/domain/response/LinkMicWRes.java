/*
 * Declares no fields or methods, so it carries only what CommonResponse itself holds.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;

public class LinkMicWRes extends CommonResponse {}
