package com.vivo.push.model;

/** Stand-in for the vivo push SDK's pass-through message: not the vendor's code (the app reads none of it). */
public class UnvarnishedMessage {
}
