/* Stand-in for the device-side native libraries that the code loads by name
 * (libnllvm1624117532.so in ThisApp, liblansatec_sdk.so in lansatec/ocr/api).
 * They are built from this empty file so that System.loadLibrary succeeds;
 * the engines' Java stand-ins in stubs/java answer in their place. */
