package com.rentalor.view.asyncimage;

/**
 * Thrown when the sd card is not found.
 * 
 */
class SdcardNotFoundException extends RuntimeException
{

	private static final long serialVersionUID = 1L;

	/**
	 * Unchecked, so callers need not declare it.
	 */
	SdcardNotFoundException(String message)
	{
		super(message);
	}

}
