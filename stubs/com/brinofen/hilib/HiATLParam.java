// Stand-in for the transaction platform's component parameters; nothing reads them.
package com.brinofen.hilib;

public class HiATLParam {
}
