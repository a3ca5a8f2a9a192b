package com.igexin.sdk.message;

/** Stand-in for the Getui push SDK's command result: not the vendor's code (the app reads none of it). */
public class GTCmdMessage {
}
