/* Stand-in for the game's native library, cocos2dcpp (the cocos2d-x engine and the game's C++
   side). Empty: it lets HelloCpp's static block load a library on this machine. */
