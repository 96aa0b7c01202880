// Stand-in for the UVC camera library's DeviceFilter (com.serenegiant): which USB devices count
// as cameras. Only used as a type here.
package com.serenegiant.usb;

public final class DeviceFilter {
}
