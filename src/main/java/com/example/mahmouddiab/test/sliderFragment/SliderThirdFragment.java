package com.example.mahmouddiab.test.sliderFragment;

/**
 * Slider page showing the third cover.
 */
public class SliderThirdFragment extends SliderSecondFragment
{
    @Override
    int position()
    {
        return 2;
    }
}
